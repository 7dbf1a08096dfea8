package com.quadevik.account;

import static com.quadevik.account.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.quadevik.R;
import com.quadevik.ToolUtils.pullrefresh.PullToRefreshListView;
import com.quadevik.activity.SearchShopActivity;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search shops by a word; the word is kept in the search history. */
@RunWith(RobolectricTestRunner.class)
public class ShopSearchTest {

	@Before
	public void server() {
		Screens.prepare();
	}

	@Test
	public void searchThenHistory() {
		SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class).setup().get();
		EditText box = search.findViewById(R.id.search_et);
		box.setText("西湖");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		View results = search.findViewById(R.id.shoplist_lv);
		waitFor("the shops found", () -> results.getVisibility() == View.VISIBLE);
		ListView list = ((PullToRefreshListView) results).getRefreshableView();
		assertEquals("西湖汽车服务中心", ((ActivityShopInfoNewResponseDto) list.getAdapter().getItem(0)).getName());

		SearchShopActivity again = Robolectric.buildActivity(SearchShopActivity.class).setup().get();
		ListView history = again.findViewById(R.id.searchkey_history_lv);
		assertEquals(View.VISIBLE, history.getVisibility());
		assertEquals("西湖", history.getAdapter().getItem(0));
	}
}
