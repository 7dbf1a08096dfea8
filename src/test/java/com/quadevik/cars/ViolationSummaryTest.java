/*
 * Checks, against a stub server, that the home tab's violation card shows its new-violation text
 * for the signed-in user's car, and that tapping the card opens the records screen. The car is
 * created on the server with a VIN and an engine number. The location is set to Hangzhou before
 * the main tabs open. The app fills the card, the list and the server's read table asynchronously,
 * so each of these is polled with waitFor rather than asserted at once.
 */
package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.WeiZhang.ShowWeiZhangXiangQingActivity;
import com.quadevik.location.LocationStore;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's violation card: new violations of the user's car; it opens the records of the user's cars in every city. */
@RunWith(RobolectricTestRunner.class)
public class ViolationSummaryTest {

	@Test
	public void cardThenRecordsOfMyCars() {
		StubServer server = StubServer.start();
		String userId = CarScreens.signIn(server);
		JSONObject car = CarScreens.serverCar(server, userId, "浙A12345");
		car.put("carVin", "LSVAB2BJ5DN123456");
		car.put("engineId", "EA888123");

		// The location is stored before the tabs are created, so it is already in place when the
		// home tab first loads.
		LocationStore.setLocation("浙江", "杭州", "30.2741", "120.1551");
		MainTabActivity main = CarScreens.mainTabs();
		TextView card = main.findViewById(R.id.peccancy_detail_tv);
		waitFor("the violation card", () -> "您有新违章!".equals(card.getText().toString()));
		main.findViewById(R.id.peccancy_rl).performClick();
		ShowWeiZhangXiangQingActivity summary = open(ShowWeiZhangXiangQingActivity.class, started(ShowWeiZhangXiangQingActivity.class));
		ListView list = summary.findViewById(R.id.wei_zhang_xiang_qing_list);
		waitFor("the records", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		// With the count at 3, position 2 is the last row. The test takes it as the newest record
		// and checks its reason and city below.
		View newest = list.getAdapter().getView(2, null, list);
		assertEquals("违反禁止标线指示", ((TextView) newest.findViewById(R.id.wei_zhang_list_reason)).getText().toString());
		assertEquals("杭州", ((TextView) newest.findViewById(R.id.wei_zhang_list_city)).getText().toString());
		// the card's record is marked read
		waitFor("the record read", () -> server.store.table("violation_read").containsKey(userId + "/2"));
	}
}
