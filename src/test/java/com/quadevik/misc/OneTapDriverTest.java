/*
 * Walks the one-tap designated-driver flow against the test server, from the services tab into a
 * home screen that must first show a located address. An order is placed by tapping the book
 * button, and its id is read back from the MyAidaijiaLastOrder preferences. The order is then
 * followed through the order screen to cancellation, with the driver's work status checked in the
 * daijia_drivers table. A second order is placed with driving minutes set to zero, and the order
 * screen must then show its fee as the whole part of allmoney.
 */
package com.quadevik.misc;

import static com.quadevik.misc.Screens.open;
import static com.quadevik.misc.Screens.started;
import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.aidaijia.AiDaiJiaMainActivity;
import com.quadevik.activity.aidaijia.AidaijiaDingDanActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The one-tap designated driver (adj API): place an order, see the driver, cancel; after a drive, the fee. */
@RunWith(RobolectricTestRunner.class)
public class OneTapDriverTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
		Application app = RuntimeEnvironment.getApplication();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.2781);
		fix.setLongitude(120.1353);
		fix.setAccuracy(15f);
		fix.setTime(System.currentTimeMillis());
		// The fix is set before any screen opens, so the home screen's address lookup has a
		// position from the start.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	@After
	public void driveTime() {
		// System properties are shared by the whole JVM, so this one is cleared even when the test
		// fails; otherwise it would still be set for later tests.
		System.clearProperty("stubserver.driving.minutes");
	}

	@Test
	public void placeSeeTheDriverAndCancelThenAFinishedDriveShowsTheFee() {
		JSONObject user = Screens.newUser(server, Screens.newPhone(), "adj123");
		// the services tab's 代驾 tile
		Screens.tapService(Screens.mainTabs(user), "代驾");
		// Kept as an ActivityController rather than just the activity, so pause() and resume() can
		// be driven below to make the screen look at its order again.
		ActivityController<AiDaiJiaMainActivity> main = Robolectric.buildActivity(AiDaiJiaMainActivity.class,
				started(AiDaiJiaMainActivity.class)).setup();
		AiDaiJiaMainActivity home = main.get();
		TextView where = (TextView) home.findViewById(R.id.aidaijia_location);
		waitFor("the located address", () -> where.getText().toString().startsWith("杭州市"));

		JSONObject order = place(home, user);
		// Right after placing, the order must be at status 20 and its driver at workStatus 1;
		// cancelling below moves them to 50 and 0.
		assertEquals(20, order.getIntValue("status"));
		assertEquals(1, server.store.table("daijia_drivers").get(order.getString("did")).getIntValue("workStatus"));

		// back on the screen the order is followed; its detail shows the driver
		main.pause().resume();
		View detail = home.findViewById(R.id.aidaijia_order_detail);
		// The order button turns visible only after the resumed screen has picked up the order, so
		// its visibility is polled.
		waitFor("the order button", () -> detail.getVisibility() == View.VISIBLE);
		detail.performClick();
		AidaijiaDingDanActivity orderScreen = open(AidaijiaDingDanActivity.class, started(AidaijiaDingDanActivity.class));
		String driverName = server.store.table("daijia_drivers").get(order.getString("did")).getString("dname");
		TextView name = (TextView) orderScreen.findViewById(R.id.aidaijia_siji_name);
		waitFor("the driver", () -> driverName.equals(name.getText().toString()));

		orderScreen.findViewById(R.id.aidaijia_cancelorder_rl).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.aidaijia_cancelok_btn).performClick();
		// Confirming in the dialog sends the cancel, and the wait holds until the order reads
		// status 50.
		waitFor("the order cancelled", () -> order.getIntValue("status") == 50);
		assertEquals(0, server.store.table("daijia_drivers").get(order.getString("did")).getIntValue("workStatus"));

		// a drive that has ended: back on the screen, its order button opens the order screen, which shows its fee; the order closes
		main.pause().resume();
		// The button must go away for the cancelled order before the next one is placed, so the
		// two orders cannot be confused.
		waitFor("the cancelled order followed", () -> detail.getVisibility() == View.GONE);
		// With zero driving minutes the next order's drive is expected to end at once and give it
		// a fee; the @After clears the property.
		System.setProperty("stubserver.driving.minutes", "0");
		JSONObject driven = place(home, user);
		main.pause().resume();
		waitFor("the order button", () -> detail.getVisibility() == View.VISIBLE);
		detail.performClick();
		AidaijiaDingDanActivity feeScreen = open(AidaijiaDingDanActivity.class, started(AidaijiaDingDanActivity.class));
		TextView price = (TextView) feeScreen.findViewById(R.id.aidaijia_price_tv);
		waitFor("the fee", () -> price.getText().length() > 0);
		// After the finished drive the order must be at status 40, and only then is its fee
		// compared.
		assertEquals(40, driven.getIntValue("status"));
		// allmoney is parsed as a decimal string and cut to its whole part to match the screen;
		// for example, 58.5 becomes 58.
		int fee = (int) Double.parseDouble(driven.getString("allmoney"));
		assertEquals(String.valueOf(fee), price.getText().toString());
	}

	/** One tap on the order button; returns the server's order. */
	private JSONObject place(AiDaiJiaMainActivity home, JSONObject user) {
		// Counted before the tap so that an earlier order of the same user does not satisfy the
		// wait.
		int before = ordersOf(user);
		home.findViewById(R.id.btn_aidaijia_yuyue).performClick();
		// Besides a new row, the wait needs the saved last-order value to end in _0 before the id
		// is read from it.
		waitFor("the order placed", () -> ordersOf(user) > before && home.getSharedPreferences("MyAidaijiaLastOrder", 0)
				.getString("adj_order", "").endsWith("_0"));
		// The value is split on underscores and its second piece is the order id; for example, a
		// value 9_17_0 gives 17.
		String orderId = home.getSharedPreferences("MyAidaijiaLastOrder", 0).getString("adj_order", "").split("_")[1];
		return server.store.table("adj_orders").get(orderId);
	}

	/**
	 * Counts the rows in adj_orders whose userId is this user's id; the count is 0 before the
	 * first order.
	 */
	private int ordersOf(JSONObject user) {
		int n = 0;
		for (JSONObject o : server.store.table("adj_orders").values()) {
			if (user.getString("id").equals(o.getString("userId"))) {
				n++;
			}
		}
		return n;
	}
}
