/*
 * Searches shops from the services tab, checks the first result's name and distance, then reopens
 * search and expects the word in its history. The search is sent through the keyboard's search
 * action rather than a button, and results are read straight from the list adapter, with the first
 * row built by getView to read its distance text.
 */
package com.quadevik.account;

import static com.quadevik.account.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.ToolUtils.pullrefresh.PullToRefreshListView;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.SearchShopActivity;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.shops.ShopScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search shops by a word from the services tab: the shop found and how far it is; the word is kept in the search history. */
@RunWith(RobolectricTestRunner.class)
public class ShopSearchTest {

	@Test
	public void searchThenHistory() {
		// the services tab's search, the user on 文三路, 0.89 km from 西湖汽车服务中心
		ShopScreens.login(Screens.prepare());
		MainTabActivity main = ShopScreens.mainTabs(30.2781, 120.1290);
		ShopScreens.servicesTab(main);
		main.findViewById(R.id.search_rl).performClick();
		SearchShopActivity search = Screens.open(SearchShopActivity.class, Screens.started(SearchShopActivity.class));
		EditText box = search.findViewById(R.id.search_et);
		box.setText("西湖");
		// onEditorAction with IME_ACTION_SEARCH runs the box's editor-action handling as the
		// keyboard's search key would.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		View results = search.findViewById(R.id.shoplist_lv);
		waitFor("the shops found", () -> results.getVisibility() == View.VISIBLE);
		// The results view is a pull-to-refresh wrapper, and the real ListView and its adapter
		// come from getRefreshableView.
		ListView list = ((PullToRefreshListView) results).getRefreshableView();
		assertEquals("西湖汽车服务中心", ((ActivityShopInfoNewResponseDto) list.getAdapter().getItem(0)).getName());
		// With a null convertView getView builds a fresh row, so its distance text is exactly what
		// the adapter sets for item 0.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("0.89KM", ((TextView) row.findViewById(R.id.my_store_list_distance)).getText().toString());

		main.findViewById(R.id.search_rl).performClick();
		// This is a second search screen from the same tabs, and its history list's first item
		// must be the word searched above.
		SearchShopActivity again = Screens.open(SearchShopActivity.class, Screens.started(SearchShopActivity.class));
		ListView history = again.findViewById(R.id.searchkey_history_lv);
		assertEquals(View.VISIBLE, history.getVisibility());
		assertEquals("西湖", history.getAdapter().getItem(0));
	}
}
