/*
 * Tests the wallet gift flow against a stub server, with users and wallets written straight into
 * its tables. In the first test, a user with 80 gives 20 to a second user. The gift screen asks
 * for the pay password and then an SMS code, and the test passes each screen's result back by
 * hand. The server ends with 60 left and a new wallet of 20 for the friend. In the second test the
 * wallet has no pay password, so the gift opens password setup instead. Leaving setup with back
 * must clear the friend's phone and keep the gift button disabled.
 */
package com.quadevik.misc;

import static com.quadevik.misc.Screens.open;
import static com.quadevik.misc.Screens.smsCode;
import static com.quadevik.misc.Screens.startedFor;
import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.SheZhiHeZhaoHuiZhiFuMiMaActivity;
import com.quadevik.activity.WoDeQianBao.Present.WoDeQianBaoPresentActivity;
import com.quadevik.activity.WoDeQianBao.Present.WoDeQianBaoPresentPasswordActivity;
import com.quadevik.activity.WoDeQianBao.Present.WoDeQianBaoPresentSMSCheckActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Give balance to a friend by phone: pay password, then SMS code; the balance moves to the friend. */
@RunWith(RobolectricTestRunner.class)
public class GiveToFriendTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
	}

	@Test
	public void giveTwentyToAFriendByPhone() {
		JSONObject user = Screens.newUser(server, Screens.newPhone(), "give12");
		JSONObject wallet = new JSONObject();
		wallet.put("id", user.getString("id"));
		wallet.put("balance", 80.0);
		// The pay password typed on the password screen later must equal this value.
		wallet.put("payPassword", "135790");
		server.store.table("wallets").put(user.getString("id"), wallet);
		JSONObject friend = Screens.newUser(server, Screens.newPhone(), "friend1");

		// the me tab's 钱包, its 赠送
		WoDeQianBaoPresentActivity present = Screens.fromWallet(Screens.wallet(Screens.mainTabs(user)), 1,
				WoDeQianBaoPresentActivity.class);
		android.widget.TextView balance = (android.widget.TextView) present.findViewById(R.id.activity_purse_present_account_balance);
		waitFor("the balance", () -> balance.getText().toString().contains("80.00"));
		// After give, the first test expects the password screen and the second the setup screen.
		// The seeded wallets differ only in payPassword.
		Screens.give(present, friend, "20");

		Intent asked = startedFor(present, WoDeQianBaoPresentPasswordActivity.class);
		WoDeQianBaoPresentPasswordActivity password = open(WoDeQianBaoPresentPasswordActivity.class, asked);
		((EditText) password.findViewById(R.id.activity_purse_present_password_sendto_phone_number)).setText("135790");
		password.findViewById(R.id.activity_purse_present_password_next).performClick();
		waitFor("the pay password accepted", password::isFinishing);
		// Robolectric does not carry results between activities, so the password screen's code and
		// intent go to the gift screen. The gift screen then starts the SMS step.
		shadowOf(present).receiveResult(asked, shadowOf(password).getResultCode(),
				shadowOf(password).getResultIntent());

		WoDeQianBaoPresentSMSCheckActivity sms = open(WoDeQianBaoPresentSMSCheckActivity.class,
				startedFor(present, WoDeQianBaoPresentSMSCheckActivity.class));
		sms.findViewById(R.id.activity_purse_present_sms_check_btn).performClick();
		// Both conditions must hold: the server has a code recorded for the user's phone, and the
		// app has shown its success toast. Only then is the code read below.
		waitFor("the SMS code", () -> server.store.table("account_sms").get(user.getString("phone")) != null
				&& "获取成功，请等待短信发送".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		((EditText) sms.findViewById(R.id.activity_purse_present_sms_check_pwd)).setText(smsCode(server, user.getString("phone")));
		sms.findViewById(R.id.activity_purse_present_sms_check_finish).performClick();

		// The friend has no wallet until the gift lands, so its appearance marks the end of the
		// transfer.
		waitFor("the gift", () -> server.store.table("wallets").get(friend.getString("id")) != null);
		// 80 − 20 = 60. The wallet object is the same one stored in the table, so it reflects the
		// server's update.
		assertEquals(60.0, wallet.getDoubleValue("balance"), 0.001);
		assertEquals(20.0, server.store.table("wallets").get(friend.getString("id")).getDoubleValue("balance"), 0.001);
	}

	@Test
	public void aCancelledPasswordSetupClearsTheFriend() {
		JSONObject user = Screens.newUser(server, Screens.newPhone(), "give13");
		JSONObject wallet = new JSONObject();
		wallet.put("id", user.getString("id"));
		wallet.put("balance", 80.0);
		server.store.table("wallets").put(user.getString("id"), wallet);
		JSONObject friend = Screens.newUser(server, Screens.newPhone(), "friend2");

		// no pay password yet: 赠送 opens its setup, which the user leaves with back
		WoDeQianBaoPresentActivity present = Screens.fromWallet(Screens.wallet(Screens.mainTabs(user)), 1,
				WoDeQianBaoPresentActivity.class);
		Screens.give(present, friend, "20");
		Intent asked = startedFor(present, SheZhiHeZhaoHuiZhiFuMiMaActivity.class);
		SheZhiHeZhaoHuiZhiFuMiMaActivity setup = open(SheZhiHeZhaoHuiZhiFuMiMaActivity.class, asked);
		setup.onBackPressed();
		// Back leaves the setup screen's result code and intent as they are, and they are passed
		// to the gift screen as it would receive them.
		shadowOf(present).receiveResult(asked, shadowOf(setup).getResultCode(), shadowOf(setup).getResultIntent());

		// the form is reset; an amount alone does not enable 赠送
		EditText phone = present.findViewById(R.id.activity_purse_present_sendto_phone_number);
		assertEquals("", phone.getText().toString());
		((EditText) present.findViewById(R.id.activity_purse_present_sendto_currency_sum)).setText("5");
		// With the phone cleared, an amount alone leaves the gift button disabled.
		assertFalse(present.findViewById(R.id.activity_purse_present_sure_to_present).isEnabled());
	}
}
