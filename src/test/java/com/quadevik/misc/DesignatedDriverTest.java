/*
 * Exercises the designated-driver screens against a stub server, prepared before each test with
 * the phone located in Hangzhou. The tests combine helpers. orderNow places an order from the home
 * screen, and orderOf finds that order in the server's order table by the user's id. finishedDrive
 * sets a system property so the stub ends drives at once. unratedDetail opens the order's detail
 * once it shows as unrated. Assertions read the server's own JSON records after the screens act on
 * them, so the stub updates them in place. An @After method clears the property.
 */
package com.quadevik.misc;

import static com.quadevik.misc.Screens.open;
import static com.quadevik.misc.Screens.started;
import static com.quadevik.misc.Screens.startedFor;
import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.daijia.DaiJiaMainActivity;
import com.quadevik.activity.daijia.DaiJiaMainDingDanActivity;
import com.quadevik.activity.daijia.TuiDianDialogActivity;
import com.quadevik.activity.daijia.lishidingdan.CheZhuPingJiaActivity;
import com.quadevik.activity.daijia.lishidingdan.DingDanXiangQingActivity;
import com.quadevik.activity.daijia.yijiandaijia.YiJianDaiJiaActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Designated driver (old API): home, order a driver now, follow the running order, cancel it with a reason; a finished
 * drive rated 不满意 with complaints, shown on the order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignatedDriverTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
		Screens.locateAt(30.2781, 120.1353);
	}

	@Test
	public void orderADriverNowThenCancelIt() {
		JSONObject user = Screens.login(server, "drive1");

		DaiJiaMainDingDanActivity running = orderNow();
		JSONObject placed = orderOf(user);
		// Right after ordering, the order's status is 0 and its driver's workStatus is 1. Both are
		// checked again after cancelling.
		assertEquals(0, placed.getIntValue("orderStatus"));
		assertEquals(1, server.store.table("daijia_drivers").get(placed.getString("did")).getIntValue("workStatus"));

		// The cancel button sits on a pager page that exists only after layout, hence waitForView
		// instead of findViewById.
		View cancel = waitForView(running, R.id.item_dai_jia_main_ding_dan_btn_tui_dan);
		cancel.performClick();
		TuiDianDialogActivity reason = open(TuiDianDialogActivity.class, startedFor(running, TuiDianDialogActivity.class));
		reason.findViewById(R.id.activity_dai_jia_tui_dan_tv_liyou).performClick();
		AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 of the reasons dialog is the reason later expected in backReason.
		shadowOf(reasons).clickOnItem(1);
		reason.findViewById(R.id.activity_dai_jia_tui_dan_btn_tui_dan).performClick();

		waitFor("the cancel screen to close", reason::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(reason).getResultCode());
		// Cancelling moves orderStatus to 4, stores the chosen reason and sets the driver's
		// workStatus back to 0.
		assertEquals(4, placed.getIntValue("orderStatus"));
		assertEquals("不想代驾了", placed.getString("backReason"));
		assertEquals(0, server.store.table("daijia_drivers").get(placed.getString("did")).getIntValue("workStatus"));
	}

	@Test
	public void rateTheDriverBadly() {
		JSONObject placed = finishedDrive("drive2");
		DingDanXiangQingActivity detail = unratedDetail(placed);
		TextView shown = detail.findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_tv_pingjia);
		detail.findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_btn_pingjia).performClick();
		Intent rating = startedFor(detail, CheZhuPingJiaActivity.class);
		CheZhuPingJiaActivity rate = open(CheZhuPingJiaActivity.class, rating);
		// r3 is the 不满意 choice. text2 and text5 pick the two complaints that the server then holds
		// comma-joined in complainChoose.
		rate.findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_r3).performClick();
		rate.findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text2).performClick();
		rate.findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text5).performClick();
		((EditText) rate.findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_et_assess)).setText("晚到半小时");
		rate.findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_btn_queding).performClick();

		waitFor("the rating screen to close", rate::isFinishing);
		assertEquals(1, placed.getIntValue("assessPic"));
		assertEquals("迟到,乱收费", placed.getString("complainChoose"));
		assertEquals("晚到半小时", placed.getString("complainContent"));
		// The detail only refreshes on a result, which Robolectric does not deliver itself. So
		// RESULT_OK goes back with the same intent the detail started.
		shadowOf(detail).receiveResult(rating, Activity.RESULT_OK, null);
		waitFor("the rating on the detail", () -> shown.getText().toString().contains("不满意 投诉：迟到,乱收费 其他：晚到半小时"));
	}

	@Test
	public void rateTheDriverWellAfterPickingComplaints() {
		JSONObject placed = finishedDrive("drive3");
		DingDanXiangQingActivity detail = unratedDetail(placed);
		detail.findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_btn_pingjia).performClick();
		CheZhuPingJiaActivity rate = open(CheZhuPingJiaActivity.class, startedFor(detail, CheZhuPingJiaActivity.class));
		// complaints picked under 不满意, then the user changes their mind to 满意
		rate.findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_r3).performClick();
		rate.findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_tousu_text2).performClick();
		// Switching to r1 after picking a complaint is checked by the outcome: assessPic 3 and the
		// assess text 非常满意, with no complaint asserted.
		rate.findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_r1).performClick();
		rate.findViewById(R.id.activity_dai_jia_ding_dan_ping_jia_btn_queding).performClick();

		waitFor("the rating screen to close", rate::isFinishing);
		assertEquals(3, placed.getIntValue("assessPic"));
		String said = null;
		// The rating record is matched by the order's phone. If several match, the last one
		// iterated wins.
		for (JSONObject a : server.store.table("daijia_assess").values()) {
			if (placed.getString("phone").equals(a.getString("phone"))) {
				said = a.getString("assess");
			}
		}
		assertEquals("非常满意", said);
	}

	@After
	public void drivesAsUsual() {
		// Runs after every test, pass or fail, so the zero-minute drive set by finishedDrive does
		// not carry into other tests in the same JVM.
		System.clearProperty("stubserver.driving.minutes");
	}

	/** A driver ordered now on the designated-driver home, as the service grid opens it; the running-orders screen. */
	private DaiJiaMainDingDanActivity orderNow() {
		// Started with a plain intent straight to the home screen rather than through the main
		// tabs.
		DaiJiaMainActivity home = open(DaiJiaMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DaiJiaMainActivity.class));
		home.findViewById(R.id.activity_dai_jia_main_btn_yi_jian_dai_jia).performClick();
		YiJianDaiJiaActivity order = open(YiJianDaiJiaActivity.class, started(YiJianDaiJiaActivity.class));
		order.findViewById(R.id.activity_dai_jia_yi_jian_iv_ren_shu_1).performClick();
		order.findViewById(R.id.activity_dai_jia_yi_jian_btn_fa_bu).performClick();
		// the order is placed on the nearest free driver; the running-orders screen opens
		return open(DaiJiaMainDingDanActivity.class, started(DaiJiaMainDingDanActivity.class));
	}

	/** A new user's driver ordered now, the drive over as soon as it began; the order as the server keeps it. */
	private JSONObject finishedDrive(String name) {
		JSONObject user = Screens.login(server, name);
		// Set before orderNow, so the order placed below runs under the zero-minute drive.
		System.setProperty("stubserver.driving.minutes", "0");
		orderNow();
		return orderOf(user);
	}

	/** The finished order's detail, as the driver-orders list opens it, once it shows the order unrated. */
	private static DingDanXiangQingActivity unratedDetail(JSONObject placed) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DingDanXiangQingActivity.class)
				.putExtra("oid", placed.getString("oid")).putExtra("did", placed.getString("did"));
		DingDanXiangQingActivity detail = open(DingDanXiangQingActivity.class, intent);
		TextView shown = detail.findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_tv_pingjia);
		waitFor("the finished order", () -> shown.getText().toString().contains("未评价"));
		return detail;
	}

	private JSONObject orderOf(JSONObject user) {
		// Returns the first order whose userId matches the user's id. Each test logs in under its
		// own name on a freshly prepared server.
		for (JSONObject o : server.store.table("daijia_orders").values()) {
			if (user.getString("id").equals(o.getString("userId"))) {
				return o;
			}
		}
		// No matching order fails the test here, with its own message, instead of a null surfacing
		// later.
		throw new AssertionError("no order of the user on the server");
	}

	/** A view of a page the screen's pager adds once it lays out. */
	static View waitForView(Activity screen, int id) {
		// A one-element array lets the lambda hand the view out, because locals captured by a
		// lambda must be effectively final.
		View[] found = new View[1];
		waitFor("view " + id, () -> {
			View root = screen.getWindow().getDecorView();
			// Measures and lays out the whole window at a fixed 480×800 on every poll, so the
			// pager creates its pages and the view becomes findable.
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			found[0] = screen.findViewById(id);
			return found[0] != null;
		});
		return found[0];
	}
}
