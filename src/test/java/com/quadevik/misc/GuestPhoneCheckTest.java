package com.quadevik.misc;

import static com.quadevik.misc.Screens.open;
import static com.quadevik.misc.Screens.smsCode;
import static com.quadevik.misc.Screens.started;
import static com.quadevik.misc.Screens.startedFor;
import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.daijia.DaiJiaMainActivity;
import com.quadevik.activity.daijia.DaiJiaMainDingDanActivity;
import com.quadevik.activity.daijia.phonecheck.PhoneCheckActivity;
import com.quadevik.activity.daijia.yijiandaijia.YiJianDaiJiaActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A guest orders a designated driver: the phone is checked by SMS code first. */
@RunWith(RobolectricTestRunner.class)
public class GuestPhoneCheckTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
		Screens.locateAt(30.2781, 120.1353);
	}

	@Test
	public void aGuestChecksThePhoneThenOrders() {
		YiJianDaiJiaActivity order = orderScreen();
		// no phone yet: the screen offers to bind one
		ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		String phone = Screens.newPhone();
		check(order, phone);

		// back on the order screen with the checked phone: the order goes out for it
		order.findViewById(R.id.activity_dai_jia_yi_jian_btn_fa_bu).performClick();
		waitFor("the guest's order", () -> orderFor(phone) != null);
		assertEquals(0, orderFor(phone).getIntValue("orderStatus"));
	}

	@Test
	public void aGuestChangesTheCheckedPhoneThenOrders() {
		YiJianDaiJiaActivity order = orderScreen();
		ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		check(order, Screens.newPhone());

		// the checked screen offers to change the phone; the order goes out for the new one
		order.findViewById(R.id.activity_dai_jia_yi_jian_tv_change).performClick();
		String changed = Screens.newPhone();
		check(order, changed);
		System.setProperty("stubserver.driving.minutes", "0");
		order.findViewById(R.id.activity_dai_jia_yi_jian_btn_fa_bu).performClick();
		waitFor("the order for the new phone", () -> orderFor(changed) != null);
		// the running-orders screen finds the drive over, so the driver is free for the next order
		open(DaiJiaMainDingDanActivity.class, started(DaiJiaMainDingDanActivity.class));
		waitFor("the drive over", () -> orderFor(changed).getIntValue("orderStatus") == 1);
	}

	@After
	public void drivesAsUsual() {
		System.clearProperty("stubserver.driving.minutes");
	}

	/** The designated-driver home's one-tap order, as the service grid opens the home. */
	private static YiJianDaiJiaActivity orderScreen() {
		DaiJiaMainActivity home = open(DaiJiaMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DaiJiaMainActivity.class));
		home.findViewById(R.id.activity_dai_jia_main_btn_yi_jian_dai_jia).performClick();
		return open(YiJianDaiJiaActivity.class, started(YiJianDaiJiaActivity.class));
	}

	/** Checks phone on the PhoneCheckActivity that order opened and hands the result back. */
	private void check(YiJianDaiJiaActivity order, String phone) {
		Intent asked = startedFor(order, PhoneCheckActivity.class);
		PhoneCheckActivity check = open(PhoneCheckActivity.class, asked);
		((EditText) check.findViewById(R.id.activity_xin_zhu_ce_et_user_phone)).setText(phone);
		check.findViewById(R.id.activity_xin_zhu_ce_btn_huo_qu_yan_ma).performClick();
		waitFor("the SMS code", () -> server.store.table("account_sms").get(phone) != null);
		((EditText) check.findViewById(R.id.activity_xin_zhu_ce_et_user_yan_zheng_ma)).setText(smsCode(server, phone));
		check.findViewById(R.id.activity_xin_zhu_ce_btn_que_ding).performClick();
		waitFor("the phone checked", check::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
		shadowOf(order).receiveResult(asked, Activity.RESULT_OK, shadowOf(check).getResultIntent());
	}

	private JSONObject orderFor(String phone) {
		for (JSONObject o : server.store.table("daijia_orders").values()) {
			if (phone.equals(o.getString("phone"))) {
				return o;
			}
		}
		return null;
	}
}
