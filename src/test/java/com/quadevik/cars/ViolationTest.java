/*
 * Drives the violation-query flow under Robolectric against a stub server that a @Before method
 * starts and signs in to. The first test starts from the empty car list and goes to the add-car
 * screen. There it picks the query city on a screen that returns a result, which the test feeds
 * back by hand. It then rejects one plate and accepts another, and reloads the list by pausing and
 * resuming it. Finally it follows the car into its records, their upload, the per-city history and
 * the removal of the city. The second test opens the same city screen and swipes its right-hand
 * panel away with synthetic touch events.
 */
package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static com.quadevik.cars.CarScreens.tapRow;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.WeiZhang.WeiZhangChaXunXinActivity;
import com.quadevik.activity.WeiZhang.WeiZhangCheLiangNewJiLuActivity;
import com.quadevik.activity.WeiZhang.WeiZhangCheLiangNewJiLuChengShiActivity;
import com.quadevik.activity.WeiZhang.WeiZhangCheLiangTianJiaNewActivity;
import com.quadevik.activity.WeiZhang.WeiZhangXuanZeChengShiNewActivity;
import com.quadevik.pulltorefresh.library.PullToRefreshListView;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Violations, from the services tab's 违章查询: add a car with its query city (the city's digit rules), the records of that city, their history by city, removing the city; the city screen's panel of cities swiped away. */
@RunWith(RobolectricTestRunner.class)
public class ViolationTest {

	/**
	 * Assigned in signIn before each test, so every test starts on a new server with a signed-in
	 * user.
	 */
	private StubServer server;

	@Before
	public void signIn() {
		server = StubServer.start();
		CarScreens.signIn(server);
	}

	@Test
	public void addCarThenRecordsPerCity() {
		// The controller is kept, not just the activity, so the list can be paused and resumed
		// further down.
		ActivityController<WeiZhangChaXunXinActivity> violations = CarScreens.serviceTileShown("违章查询", WeiZhangChaXunXinActivity.class);
		WeiZhangChaXunXinActivity list = violations.get();
		// no car yet: the list says how to add one
		TextView empty = list.findViewById(R.id.activity_weizhangchaxunnew_empty_show).findViewById(R.id.activity_empty_default_tv_text);
		assertTrue(empty.isShown());
		assertEquals("还没有添加车辆，点击右上角进行添加！", empty.getText().toString());
		list.findViewById(R.id.activity_weizhangchaxunnew_btn_jiache).performClick();
		WeiZhangCheLiangTianJiaNewActivity add = open(WeiZhangCheLiangTianJiaNewActivity.class,
				started(WeiZhangCheLiangTianJiaNewActivity.class));

		// the query city comes from the city screen, with the rules the server has for it
		add.findViewById(R.id.activity_weizhangcheliangtianjia_new_ll_chengshi).performClick();
		// Taken before the city screen opens, because the same intent is needed later to deliver
		// that screen's result to the add screen.
		ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		WeiZhangXuanZeChengShiNewActivity cities = open(WeiZhangXuanZeChengShiNewActivity.class, pick.intent);
		tapRow((ListView) cities.findViewById(R.id.select_car_productor_list), "浙江");
		// The right-hand panel of cities fills only after a province is tapped, so the test waits
		// for it before tapping a city.
		CarScreens.waitForCityPanel(cities);
		tapRow((ListView) cities.findViewById(R.id.listview_right), "杭州");
		// Picking a city makes the city screen finish once the city's rules have arrived.
		// isFinishing is therefore the signal that its result is set.
		waitFor("the city rules", cities::isFinishing);
		// Robolectric does not pass results between activities by itself, so the city screen's
		// code and intent are handed over here. The hint check that follows confirms the add
		// screen applied the city's rule of six VIN digits.
		shadowOf(add).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertEquals("请输入车架号后6位", ((EditText) add.findViewById(R.id.activity_weizhangcheliangtianjia_new_edit_cotext_chejiahao)).getHint().toString());

		// a plate of the wrong form is refused with the app's message
		((EditText) add.findViewById(R.id.activity_weizhangcheliangtianjia_new_edit_cotext_chepai)).setText("12345");
		((EditText) add.findViewById(R.id.activity_weizhangcheliangtianjia_new_edit_cotext_chejiahao)).setText("123456");
		// A plate of digits only is submitted. The refusal is checked only through the toast text.
		add.findViewById(R.id.activity_weizhangcheliangtianjia_new_btn_jiache).performClick();
		assertEquals("请输入规范的车牌号码！", CarScreens.lastToast());

		((EditText) add.findViewById(R.id.activity_weizhangcheliangtianjia_new_edit_cotext_chepai)).setText("A12345");
		add.findViewById(R.id.activity_weizhangcheliangtianjia_new_btn_jiache).performClick();
		// The same submit with letters leading the plate is accepted, and the add screen finishes.
		assertTrue(add.isFinishing());

		// back on the list (it reloads its cars as it shows again) the car shows; its records screen queries the city
		violations.pause().resume();
		// The adapter counts footer views as well, so they are subtracted to count car rows only.
		// One row means the new car was saved.
		ListView cars = list.findViewById(R.id.activity_weizhangchaxunnew_lv_cheliang);
		assertEquals(1, cars.getAdapter().getCount() - cars.getFooterViewsCount());
		cars.getAdapter().getView(0, null, cars).findViewById(R.id.item_weizhang_xinshouye_rl).performClick();
		WeiZhangCheLiangNewJiLuActivity records = open(WeiZhangCheLiangNewJiLuActivity.class,
				started(WeiZhangCheLiangNewJiLuActivity.class));
		assertEquals("杭州", ((TextView) records.findViewById(R.id.activity_weizhangcheliangjilu_tr_tv_city0)).getText().toString());
		// The refresh button starts the query for the city. The list is then polled rather than
		// assumed filled.
		records.findViewById(R.id.activity_weizhangcheliangjilu_shua_xin_btn).performClick();
		// The pull-to-refresh widget wraps the real ListView, whose header and footer views are
		// subtracted from the adapter count.
		ListView shown = (ListView) ((PullToRefreshListView) records.findViewById(R.id.activity_weizhangcheliangjilu_wei_listview)).getRefreshableView();
		waitFor("the Hangzhou records", () -> shown.getAdapter() != null
				&& shown.getAdapter().getCount() - shown.getHeaderViewsCount() - shown.getFooterViewsCount() == 2);
		// the first record's time, as the list shows it (up to the server's ".S")
		assertEquals("2026-10-08 08:32:00", ((TextView) shown.getAdapter().getView(shown.getHeaderViewsCount(), null, shown)
				.findViewById(R.id.item_weizhangcheliangjiluchengshi_tv_shijian)).getText().toString());

		// the records found are uploaded; the history lists them by city
		waitFor("the records uploaded", () -> server.store.table("violation_uploads").size() == 2);
		// The more-actions button shows the popup that holds the history and delete buttons. It is
		// clicked again further down before delete.
		records.findViewById(R.id.activity_weizhangcheliangjilu_btn_duogongneng).performClick();
		records.findViewById(R.id.wei_zhang_cha_xun_popup_window_history_btn).performClick();
		WeiZhangCheLiangNewJiLuChengShiActivity history = open(WeiZhangCheLiangNewJiLuChengShiActivity.class,
				started(WeiZhangCheLiangNewJiLuChengShiActivity.class));
		ExpandableListView byCity = history.findViewById(R.id.activity_weizhangcheliangjiluchengshi_listview);
		// One group holding two children means both records are filed under the single city that
		// was queried.
		waitFor("the history by city", () -> byCity.getExpandableListAdapter() != null
				&& byCity.getExpandableListAdapter().getGroupCount() == 1);
		assertEquals(2, byCity.getExpandableListAdapter().getChildrenCount(0));
		// titled with the car's plate
		assertEquals("浙A12345", ((TextView) history.findViewById(R.id.common_title_back_tv)).getText().toString());
		// its time in whole seconds
		assertEquals("2026-10-08 08:32:00", ((TextView) byCity.getExpandableListAdapter().getChildView(0, 0, false, null, byCity)
				.findViewById(R.id.item_weizhangcheliangjiluchengshi_tv_shijian)).getText().toString());

		// removing the car's only query city closes its records
		records.findViewById(R.id.activity_weizhangcheliangjilu_btn_duogongneng).performClick();
		records.findViewById(R.id.wei_zhang_cha_xun_popup_window_delete_car_btn).performClick();
		// The delete confirmation is a PopupWindow. It is found as the application's latest popup,
		// not through the activity's views.
		PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		confirm.getContentView().findViewById(R.id.wei_zhang_shan_chu_city_popumenu_delete).performClick();
		assertTrue(records.isFinishing());
	}

	@Test
	public void swipingTheCityListRightClosesIt() {
		// Reaches the city screen by the same path as the first test, without keeping the result
		// intent, since no result is delivered here.
		ActivityController<WeiZhangChaXunXinActivity> violations = CarScreens.serviceTileShown("违章查询", WeiZhangChaXunXinActivity.class);
		violations.get().findViewById(R.id.activity_weizhangchaxunnew_btn_jiache).performClick();
		WeiZhangCheLiangTianJiaNewActivity add = open(WeiZhangCheLiangTianJiaNewActivity.class,
				started(WeiZhangCheLiangTianJiaNewActivity.class));
		add.findViewById(R.id.activity_weizhangcheliangtianjia_new_ll_chengshi).performClick();
		WeiZhangXuanZeChengShiNewActivity cities = open(WeiZhangXuanZeChengShiNewActivity.class,
				shadowOf(add).getNextStartedActivityForResult().intent);
		tapRow((ListView) cities.findViewById(R.id.select_car_productor_list), "浙江");
		CarScreens.waitForCityPanel(cities);

		// a quick swipe to the right across Zhejiang's cities puts their panel away
		ListView right = cities.findViewById(R.id.listview_right);
		// All events share one downTime. Their event times step 10 ms apart, so the whole gesture
		// lasts 60 ms.
		long down = SystemClock.uptimeMillis();
		right.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 100, 0));
		// Five moves of 40 px each carry x from 20 to 220 at a fixed y of 100. That is 200 px to
		// the right, and the UP event ends at the same point.
		for (int i = 1; i <= 5; i++) {
			right.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 40, 100, 0));
		}
		right.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 220, 100, 0));
		// A left margin equal to the display width puts the panel's left edge at the screen's
		// right edge, that is, off screen.
		int width = cities.getWindowManager().getDefaultDisplay().getWidth();
		assertEquals(width, ((RelativeLayout.LayoutParams) cities.findViewById(R.id.layout_right).getLayoutParams()).leftMargin);
	}
}
