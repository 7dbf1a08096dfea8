package com.quadevik.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.fragment.ClassificationFragment;
import com.quadevik.fragment.HomeFragment;
import com.quadevik.fragment.MeFragment;
import com.quadevik.fragment.MessageFragment;
import com.quadevik.fragment.SqusreFragment;
import com.quadevik.location.LocationStore;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen: five tabs that switch; the home tab shows the city's weather, restriction, oil and articles. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	@Before
	public void hangzhou() {
		StubServer.start();
		Screens.noExitOnCrash();
		LocationStore.setLocation("浙江", "杭州", "30.2741", "120.1551");
	}

	private static Fragment shown(MainTabActivity main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f != null && f.isAdded() && !f.isHidden()) {
				return f;
			}
		}
		return null;
	}

	@Test
	public void fiveTabsSwitchAndHomeShowsTheCitysData() {
		MainTabActivity main = Screens.open(MainTabActivity.class, new Intent());
		assertTrue(shown(main) instanceof HomeFragment);

		TextView restriction = (TextView) main.findViewById(R.id.home_xx_tv);
		TextView oil = (TextView) main.findViewById(R.id.oil_ninety_tv);
		TextView weather = (TextView) main.findViewById(R.id.weather_tv);
		Screens.waitFor("weather, restriction and oil", () -> oil.getText().toString().equals("90号：7.12元/升")
				&& weather.getText().length() > 0 && restriction.getVisibility() == View.VISIBLE);
		ListView articles = (ListView) ((com.quadevik.ToolUtils.pullrefresh.PullToRefreshListView) main.findViewById(R.id.home_list_lv)).getRefreshableView();
		// the list's header is the weather panel; the two Hangzhou articles follow, newest first
		Screens.waitFor("the articles", () -> articles.getAdapter() != null && articles.getAdapter().getCount() == 3);

		int[] tabs = {R.id.maintab_rb_classification, R.id.maintab_rb_square, R.id.maintab_rb_msg, R.id.maintab_rb_me, R.id.maintab_rb_home};
		Class<?>[] fragments = {ClassificationFragment.class, SqusreFragment.class, MessageFragment.class, MeFragment.class, HomeFragment.class};
		for (int i = 0; i < tabs.length; i++) {
			((RadioButton) main.findViewById(tabs[i])).performClick();
			Screens.after(10);
			assertEquals(fragments[i], shown(main).getClass());
		}
	}

	@Test
	public void locatedElsewhereOffersToSwitchTheCity() {
		Screens.devicePosition(29.8661, 121.6311);
		MainTabActivity main = Screens.open(MainTabActivity.class, new Intent());
		Screens.waitFor("the switch-city dialog", () -> main.findViewById(R.id.maintab_rb_home) != null
				&& org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
				&& org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.switch_city_ok_btn).performClick();
		assertEquals("宁波", LocationStore.getLocationMap().get(LocationStore.CITY_KEY));
		Screens.waitFor("the home tab on the new city", () -> ((TextView) main.findViewById(R.id.home_choose_city_tv))
				.getText().toString().trim().equals("宁波"));
	}

	@Test
	public void backTwiceLeaves() {
		MainTabActivity main = Screens.open(MainTabActivity.class, new Intent());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
