/*
 * Runs one user through the three pay-password flows on the wallet screens and checks each result
 * in the server's wallets table. A gift to a second user starts the set flow: login password, then
 * SMS code, then the new password twice. The change flow opens from the wallet's security screen
 * and takes the current and new passwords before its SMS code. The reset flow takes only an SMS
 * code. Along the way it checks masked fields, hints, the show-password eye, the countdown after a
 * code is asked for, and that a reset leaves payPasswordFailures at zero.
 */
package com.quadevik.misc;

import static com.quadevik.misc.Screens.open;
import static com.quadevik.misc.Screens.smsCode;
import static com.quadevik.misc.Screens.startedFor;
import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.AnQuanSheZhiActivity;
import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.DuanXinYanZhengActivity;
import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.SheZhiHeZhaoHuiZhiFuMiMaActivity;
import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.SheZhiOrZhaoHuiNewActivity;
import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.XiuGaiZhiFuMiMaActivity;
import com.quadevik.activity.WoDeQianBao.Present.WoDeQianBaoPresentActivity;
import com.quadevik.activity.WoDeQianBao.WoDeQianBaoActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay password: set (login password, then SMS code), change (current one, then SMS code), reset by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
	}

	@Test
	public void setChangeAndResetThePayPassword() {
		JSONObject user = Screens.newUser(server, Screens.newPhone(), "login9");
		String phone = user.getString("phone");
		// A wallet with a balance but no payPassword is seeded, so a gift can be tried and the app
		// finds no pay password set.
		JSONObject wallet = new JSONObject();
		wallet.put("id", user.getString("id"));
		wallet.put("balance", 30.0);
		server.store.table("wallets").put(user.getString("id"), wallet);
		// A second account to receive the gift of 5.
		JSONObject friend = Screens.newUser(server, Screens.newPhone(), "friend9");

		// set: a gift asks for the pay password, which is not set yet: the login password first (type 1)
		MainTabActivity main = Screens.mainTabs(user);
		WoDeQianBaoPresentActivity present = Screens.fromWallet(Screens.wallet(main), 1, WoDeQianBaoPresentActivity.class);
		Screens.give(present, friend, "5");
		Intent setIntent = startedFor(present, SheZhiHeZhaoHuiZhiFuMiMaActivity.class);
		// Finding no pay password, the gift must open the set screen in type 1, the mode that asks
		// for the login password first.
		assertEquals(1, setIntent.getIntExtra("type", 0));
		SheZhiHeZhaoHuiZhiFuMiMaActivity login = open(SheZhiHeZhaoHuiZhiFuMiMaActivity.class, setIntent);
		type(login, R.id.activity_she_zhi_he_zhao_hui_mi_ma_et_shu_ru_deng_lu_mi_ma, "login9");
		// typed masked, the eye closed; its tap shows the password
		ImageView eye = login.findViewById(R.id.activity_she_zhi_he_zhao_hui_mi_ma_iv_xian_shi_mi_ma);
		// Checked before the eye is tapped, since the tap switches the field to plain text.
		assertTrue(masked(login, R.id.activity_she_zhi_he_zhao_hui_mi_ma_et_shu_ru_deng_lu_mi_ma));
		// getCreatedFromResId names the drawable the eye's background was made from, here the
		// closed-eye one.
		assertEquals(R.drawable.yin_cang_mi_ma, shadowOf(eye.getBackground()).getCreatedFromResId());
		eye.performClick();
		assertFalse(masked(login, R.id.activity_she_zhi_he_zhao_hui_mi_ma_et_shu_ru_deng_lu_mi_ma));
		login.findViewById(R.id.activity_she_zhi_he_zhao_hui_mi_ma_btn_xia_yi_bu).performClick();
		// Each step's screen is opened from the intent its predecessor started, which chains the
		// login, SMS and new-password screens.
		DuanXinYanZhengActivity sms = open(DuanXinYanZhengActivity.class, startedFor(login, DuanXinYanZhengActivity.class));
		enterSmsCode(sms, phone);
		SheZhiOrZhaoHuiNewActivity first = open(SheZhiOrZhaoHuiNewActivity.class,
				startedFor(sms, SheZhiOrZhaoHuiNewActivity.class));
		assertTrue(masked(first, R.id.activity_she_zhi_or_zhao_hui_new_et_xin_zhi_fu_mi_ma)
				&& masked(first, R.id.activity_she_zhi_or_zhao_hui_new_et_que_ren_zhi_fu_mi_ma));
		// the fields say what they take; setting one shows the rule of a pay password
		assertEquals("请输入新支付密码", ((EditText) first.findViewById(R.id.activity_she_zhi_or_zhao_hui_new_et_xin_zhi_fu_mi_ma)).getHint().toString());
		// isShown needs the view and all its ancestors to be visible; the rule text is shown in
		// the set flow and checked hidden in the reset flow below.
		assertTrue(first.findViewById(R.id.activity_she_zhi_or_zhao_hui_new_ti_shi_textView).isShown());
		newPassword(first, "112233");
		// The new password reaches the server later than the tap, so payPassword is polled until
		// it reads 112233.
		waitFor("the pay password set", () -> "112233".equals(payPassword(user)));

		// change, from the wallet's 账户安全 (the wallet opened again knows the password is set): the current pay
		// password and the new one, then the SMS code
		WoDeQianBaoActivity again = Screens.wallet(main);
		again.findViewById(R.id.activity_wo_de_qian_bao_ll_top).performClick();
		AnQuanSheZhiActivity security = open(AnQuanSheZhiActivity.class, startedFor(again, AnQuanSheZhiActivity.class));
		security.findViewById(R.id.activity_an_quan_she_zhi_rl_xiu_gai_mi_ma).performClick();
		XiuGaiZhiFuMiMaActivity change = open(XiuGaiZhiFuMiMaActivity.class, startedFor(security, XiuGaiZhiFuMiMaActivity.class));
		// The hint shows that this is the change screen, which asks for the current pay password
		// first.
		assertEquals("请输入当前支付密码", ((EditText) change.findViewById(R.id.activity_xiu_gai_zhi_fu_mi_ma_et_dang_qian_zhi_fu_mi_ma)).getHint().toString());
		type(change, R.id.activity_xiu_gai_zhi_fu_mi_ma_et_dang_qian_zhi_fu_mi_ma, "112233");
		type(change, R.id.activity_xiu_gai_zhi_fu_mi_ma_et_xin_zhi_fu_mi_ma, "445566");
		type(change, R.id.activity_xiu_gai_zhi_fu_mi_ma_et_que_ren_zhi_fu_mi_ma, "445566");
		// All three fields must mask what is typed; this screen's eye is never tapped.
		assertTrue(masked(change, R.id.activity_xiu_gai_zhi_fu_mi_ma_et_dang_qian_zhi_fu_mi_ma)
				&& masked(change, R.id.activity_xiu_gai_zhi_fu_mi_ma_et_xin_zhi_fu_mi_ma)
				&& masked(change, R.id.activity_xiu_gai_zhi_fu_mi_ma_et_que_ren_zhi_fu_mi_ma));
		change.findViewById(R.id.activity_xiu_gai_zhi_fu_mi_ma_btn_xia_yi_bu).performClick();
		DuanXinYanZhengActivity changeSms = open(DuanXinYanZhengActivity.class,
				startedFor(change, DuanXinYanZhengActivity.class));
		// enterSmsCode waits for a different code row, so the code left by the set flow is not
		// typed again here.
		enterSmsCode(changeSms, phone);
		waitFor("the pay password changed", () -> "445566".equals(payPassword(user)));

		// reset (forgotten): from the account security screen, by SMS code only
		security.findViewById(R.id.activity_an_quan_she_zhi_rl_zhao_hui_mi_ma).performClick();
		DuanXinYanZhengActivity resetSms = open(DuanXinYanZhengActivity.class,
				startedFor(security, DuanXinYanZhengActivity.class));
		enterSmsCode(resetSms, phone);
		SheZhiOrZhaoHuiNewActivity reset = open(SheZhiOrZhaoHuiNewActivity.class,
				startedFor(resetSms, SheZhiOrZhaoHuiNewActivity.class));
		// In the reset flow the rule text under the fields is hidden, unlike in the set flow
		// above.
		assertFalse(reset.findViewById(R.id.activity_she_zhi_or_zhao_hui_new_ti_shi_textView).isShown());
		newPassword(reset, "778899");
		waitFor("the pay password reset", () -> "778899".equals(payPassword(user)));
		// A reset must leave the failure counter at zero; fastjson's getIntValue also gives 0 when
		// the field is absent.
		assertEquals(0, server.store.table("wallets").get(user.getString("id")).getIntValue("payPasswordFailures"));
	}

	/**
	 * Null when the user has no wallet row, which the waits read as not yet set.
	 */
	private String payPassword(JSONObject user) {
		JSONObject w = server.store.table("wallets").get(user.getString("id"));
		return w == null ? null : w.getString("payPassword");
	}

	/** The field shows dots for what is typed. */
	private static boolean masked(Activity screen, int id) {
		// PasswordTransformationMethod is what renders input as dots, so any other method means
		// the field shows plain text.
		return ((EditText) screen.findViewById(id)).getTransformationMethod() instanceof PasswordTransformationMethod;
	}

	/**
	 * setText fires the field's text watchers as typing would.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Asks for the code, reads it as the phone shows it and submits it. */
	private void enterSmsCode(DuanXinYanZhengActivity sms, String phone) {
		// The current row, if any, is kept so the wait below needs a different row object, not the
		// code an earlier flow left.
		JSONObject before = server.store.table("account_sms").get(phone);
		sms.findViewById(R.id.activity_duan_xin_yan_zheng_btn_huo_qu_yan_ma).performClick();
		waitFor("the SMS code", () -> {
			JSONObject now = server.store.table("account_sms").get(phone);
			return now != null && now != before;
		});
		android.view.View countdown = sms.findViewById(R.id.activity_duan_xin_yan_zheng_tv_dao_ji_shi);
		// The countdown view turns visible only after the screen has handled the server's answer
		// to the code request.
		waitFor("the code's answer on the screen", () -> countdown.getVisibility() == android.view.View.VISIBLE);
		// the seconds until another code can be asked for
		waitFor("the countdown", () -> ((android.widget.TextView) countdown).getText().toString().matches("\\d+S"));
		// The code is taken from the server for this phone and typed in as a user would.
		type(sms, R.id.activity_duan_xin_yan_zheng_et_yan_zheng_ma, smsCode(server, phone));
		sms.findViewById(R.id.activity_duan_xin_yan_zheng_btn_que_ding).performClick();
	}

	/**
	 * Types the same password into the new and confirm fields before tapping next, so the two
	 * always agree.
	 */
	private static void newPassword(SheZhiOrZhaoHuiNewActivity screen, String password) {
		type(screen, R.id.activity_she_zhi_or_zhao_hui_new_et_xin_zhi_fu_mi_ma, password);
		type(screen, R.id.activity_she_zhi_or_zhao_hui_new_et_que_ren_zhi_fu_mi_ma, password);
		screen.findViewById(R.id.activity_she_zhi_or_zhao_hui_new_btn_xia_yi_bu).performClick();
	}
}
