package com.quadevik.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.SelectFriends.SelectFriendsActivity;
import com.quadevik.activity.ZhuYeNew.personal.settings.SettingsActivity;
import com.quadevik.activity.start.StartActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.location.LocationStore;
import com.quadevik.location.MyBaiduLocationInfo;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen: five tabs that switch; the home tab shows the city's weather, restriction, oil and articles, a user's sign and the nearest gas station; a guest's login from a tab comes back to it. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	@Before
	public void hangzhou() {
		StubServer.start();
		Screens.noExitOnCrash();
		LocationStore.setLocation("浙江", "杭州", "30.2741", "120.1551");
	}

	/** Whether the view of that id is on screen (a hidden tab's views are not). */
	private static boolean shows(MainTabActivity main, int id) {
		View v = main.findViewById(id);
		return v != null && v.isShown();
	}

	@Test
	public void fiveTabsSwitchAndHomeShowsTheCitysData() {
		MainTabActivity main = Screens.open(MainTabActivity.class, new Intent());
		assertTrue(shows(main, R.id.home_list_lv));

		TextView restriction = (TextView) main.findViewById(R.id.home_xx_tv);
		TextView oil = (TextView) main.findViewById(R.id.oil_ninety_tv);
		TextView weather = (TextView) main.findViewById(R.id.weather_tv);
		Screens.waitFor("weather, restriction and oil", () -> oil.getText().toString().equals("90号：7.12元/升")
				&& weather.getText().length() > 0 && restriction.getVisibility() == View.VISIBLE);
		ListView articles = (ListView) ((com.quadevik.ToolUtils.pullrefresh.PullToRefreshListView) main.findViewById(R.id.home_list_lv)).getRefreshableView();
		// the list's header is the weather panel; the city's first page of articles follows
		int served = com.alibaba.fastjson.JSON.parseObject(Screens.post("http://apptest.carservice.example/api/document/list",
				"city", "杭州", "page", "1", "pageSize", "7")).getJSONArray("data").size();
		assertTrue(served > 0);
		Screens.waitFor("the articles", () -> articles.getAdapter() != null && articles.getAdapter().getCount() == served + 1);

		// each tab shows its own page (the services pager once its tiles have come) and hides the one before
		int[] tabs = {R.id.maintab_rb_classification, R.id.maintab_rb_square, R.id.maintab_rb_msg, R.id.maintab_rb_me, R.id.maintab_rb_home};
		int[] pages = {R.id.main_tab_view_pager, R.id.activity_maintab_square_che_you_quan_tx, R.id.main_xin_msg_tv_title_name,
				R.id.user_nickname_tv, R.id.home_list_lv};
		for (int i = 0; i < tabs.length; i++) {
			((RadioButton) main.findViewById(tabs[i])).performClick();
			int page = pages[i];
			Screens.waitFor("the page of tab " + i, () -> shows(main, page));
			assertFalse(shows(main, pages[(i + tabs.length - 1) % tabs.length]));
		}
	}

	/** A text of the popup last shown. */
	private static String popupText(int id) {
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		return ((TextView) popup.findViewById(id)).getText().toString();
	}

	@Test
	public void signedInHomeShowsTheSignOfTheBirthdayAndTheNearestGasStation() {
		Screens.freshStart();
		Screens.submitLogin("13800000001", "123456");
		Screens.started(MainTabActivity.class);
		// the next start, from the launcher, locates the phone in the city's centre (the station's distance is from here)
		Screens.devicePosition(30.2741, 120.1551);
		Screens.open(StartActivity.class, new Intent());
		MainTabActivity main = Screens.open(MainTabActivity.class, Screens.started(MainTabActivity.class));
		TextView sign = (TextView) main.findViewById(R.id.constellation_tv);
		// the seed user's birthday is 1988-05-12
		Screens.waitFor("the sign card", () -> sign.getText().toString().equals("金牛座"));
		assertEquals("综合指数：75%", ((TextView) main.findViewById(R.id.constellation_detail_tv)).getText().toString());
		main.findViewById(R.id.constellation_rl).performClick();
		assertEquals("金牛座", popupText(R.id.xing_zuo_xiang_qing_name));
		assertEquals("4月20日-5月20日", popupText(R.id.xing_zuo_date_tv));
		assertEquals("速配星座： 处女座", popupText(R.id.xing_zuo_xiang_qing_text_supei));
		assertEquals("关闭", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.colse_img).getContentDescription().toString());

		// the oil card's popup: the city's prices and, from the phone's position, the nearest station
		main.findViewById(R.id.oil_rl).performClick();
		assertEquals("最近加油站距您1350米", popupText(R.id.nearest_gas_station));
		assertEquals("中石化天目山路加油站", popupText(R.id.bla_store_name));
		assertEquals("90号", popupText(R.id.bottom_layout_one_name));
		assertEquals("7.12元/升", popupText(R.id.bottom_layout_one_price));
	}

	/** Whether the tap row shows a text: it is, or holds, a TextView with text (an empty row has no height on a phone). */
	private static boolean labelled(View row) {
		if (row instanceof TextView) {
			return ((TextView) row).getText().toString().trim().length() > 0;
		}
		if (row instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
				if (labelled(((ViewGroup) row).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void meTabAndSettingsRowsShowWhatTheyAre() {
		MainTabActivity main = Screens.open(MainTabActivity.class, new Intent());
		((RadioButton) main.findViewById(R.id.maintab_rb_me)).performClick();
		Screens.after(10);
		for (int id : new int[] {R.id.notice_info_rl, R.id.order_info_rl, R.id.money_info_rl, R.id.refresh_rl}) {
			assertTrue(main.getResources().getResourceEntryName(id), labelled(main.findViewById(id)));
		}
		Screens.forgetStarted();
		main.findViewById(R.id.personal_ly_setting).performClick();
		SettingsActivity settings = Screens.open(SettingsActivity.class, Screens.started(SettingsActivity.class));
		int shown = 0;
		for (int id : new int[] {R.id.acitivity_personal_settings_account_settings, R.id.acitivity_personal_settings_save_settings,
				R.id.acitivity_personal_share, R.id.acitivity_personal_clear_cash, R.id.acitivity_personal_suggestion,
				R.id.acitivity_personal_update, R.id.acitivity_personal_about_us, R.id.activity_personal_settings_quit}) {
			View row = settings.findViewById(id);
			if (row.isShown()) {
				shown++;
				assertTrue(settings.getResources().getResourceEntryName(id), labelled(row));
			}
		}
		assertTrue(shown >= 3);
	}

	@Test
	public void locatedElsewhereOffersToSwitchTheCity() {
		Screens.devicePosition(29.8661, 121.6311);
		MainTabActivity main = Screens.open(MainTabActivity.class, new Intent());
		android.app.Dialog[] dialog = new android.app.Dialog[1];
		Screens.waitFor("the switch-city dialog", () -> {
			for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
				if (d.isShowing() && d.findViewById(R.id.switch_city_ok_btn) != null) {
					dialog[0] = d;
					return true;
				}
			}
			return false;
		});
		dialog[0].findViewById(R.id.switch_city_ok_btn).performClick();
		assertEquals("宁波", LocationStore.getLocationMap().get(LocationStore.CITY_KEY));
		// the old screens read the same position
		assertEquals("宁波", MyBaiduLocationInfo.mStrCity);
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

	@Test
	public void guestAddingAFriendLogsInAndComesBackToTheTabs() {
		Screens.freshStart();
		Screens.open(StartActivity.class, new Intent());
		Screens.after(3000);
		MainTabActivity main = Screens.open(MainTabActivity.class, Screens.started(MainTabActivity.class));
		((RadioButton) main.findViewById(R.id.maintab_rb_msg)).performClick();
		Screens.after(10);
		// a guest's 添加车友 asks for the login first
		main.findViewById(R.id.main_xin_msg_btn_add_friends_textView).performClick();
		UserLoginActivity login = Screens.open(UserLoginActivity.class, Screens.started(UserLoginActivity.class));
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_phone)).setText("13800000001");
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_password)).setText("123456");
		login.findViewById(R.id.activity_xin_deng_ru_btn_deng_ru).performClick();
		Screens.waitFor("the login to close", login::isFinishing);
		// back on the same tabs (no second main screen), where 添加车友 now opens the friend picker
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			assertNotEquals(MainTabActivity.class.getName(), i.getComponent().getClassName());
		}
		main.findViewById(R.id.main_xin_msg_btn_add_friends_textView).performClick();
		assertNotNull(Screens.started(SelectFriendsActivity.class));
	}
}
