/*
 * Drives the password-reset and appeal screens as a user would, against the stub server that
 * Screens.prepare returns before each test. The reset test puts a user record straight into the
 * server's "users" table. It then walks from the login screen through the forgotten-password code
 * and a new password, and logs in twice to show the old password fails and the new one works. The
 * appeal test fills in the appeal form and polls the server's "account_appeals" table until a row
 * with the typed old phone appears. Each next screen is opened from what Screens.started reports
 * for its class, so the clicks must happen in this order.
 */
package com.quadevik.account;

import static com.quadevik.account.Screens.open;
import static com.quadevik.account.Screens.started;
import static com.quadevik.account.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.MiMaZhaoHui.MiMaZhaoHuiActivity;
import com.quadevik.activity.MiMaZhaoHui.WanChengMiMaZhaoHuiActivity;
import com.quadevik.activity.ShenShu.ShenShuActivity;
import com.quadevik.activity.user.NewMyInfoActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Forgot password from the login screen: SMS code, new password; then only the new one logs in. And the appeal. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

	/**
	 * The current test's stub server; its store's tables are written to seed users and read to
	 * check what the app sent.
	 */
	private StubServer server;

	@Before
	public void server() {
		// Runs before each test, so each test works against the server this call returns.
		server = Screens.prepare();
	}

	@Test
	public void resetThenOnlyTheNewPasswordLogsIn() {
		// A phone from Screens.newPhone keeps this user apart from the fixed accounts and from
		// other tests' users.
		String phone = Screens.newPhone();
		user(phone, "old123");
		UserLoginActivity login = Screens.guestLogin();
		login.findViewById(R.id.activity_xin_deng_ru_tv_zhao_hui_password).performClick();

		MiMaZhaoHuiActivity forgot = open(MiMaZhaoHuiActivity.class, started(MiMaZhaoHuiActivity.class));
		((EditText) forgot.findViewById(R.id.activity_xin_mi_ma_zhao_hui_et_user_phone)).setText(phone);
		forgot.findViewById(R.id.activity_xin_mi_ma_zhao_hui_btn_huo_qu_yan_ma).performClick();
		View countDown = forgot.findViewById(R.id.activity_xin_mi_ma_zhao_hui_tv_dao_ji_shi);
		// Waits for the countdown to show, which is taken as the sign that the code request went
		// through before the code is typed.
		waitFor("the code to be sent", () -> countDown.getVisibility() == View.VISIBLE);
		((EditText) forgot.findViewById(R.id.activity_xin_mi_ma_zhao_hui_et_yan_zheng_ma)).setText(Screens.smsCode(phone));
		forgot.findViewById(R.id.activity_xin_mi_ma_zhao_hui_btn_que_ding).performClick();

		WanChengMiMaZhaoHuiActivity reset = open(WanChengMiMaZhaoHuiActivity.class, started(WanChengMiMaZhaoHuiActivity.class));
		((EditText) reset.findViewById(R.id.activity_xin_wan_cheng_mi_ma_zhao_hui_et_password_1)).setText("new456");
		((EditText) reset.findViewById(R.id.activity_xin_wan_cheng_mi_ma_zhao_hui_et_password_2)).setText("new456");
		reset.findViewById(R.id.activity_xin_wan_cheng_mi_ma_zhao_hui_btn_que_ding).performClick();
		// reset, then logged in with the new password (the user has no nickname: the profile page opens)
		assertNotNull(started(NewMyInfoActivity.class));

		// Clears earlier toasts so the wait below can only be satisfied by the toast from the
		// failed login.
		ShadowToast.reset();
		logIn(phone, "old123");
		waitFor("the login to fail", () -> ShadowToast.getTextOfLatestToast() != null);
		// The failure is read as the app's UserLoginException string resource, not as a literal.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.UserLoginException), ShadowToast.getTextOfLatestToast());
		// The same phone with the new password starts the profile page again, because the seeded
		// petName is still empty.
		logIn(phone, "new456");
		assertNotNull(started(NewMyInfoActivity.class));
	}

	@Test
	public void appealIsKeptByTheServer() {
		// the login screen's 忘记密码, then its 申诉
		Screens.guestLogin().findViewById(R.id.activity_xin_deng_ru_tv_zhao_hui_password).performClick();
		MiMaZhaoHuiActivity forgot = open(MiMaZhaoHuiActivity.class, started(MiMaZhaoHuiActivity.class));
		forgot.findViewById(R.id.activity_xin_mi_ma_zhao_hui_btn_shen_shu).performClick();
		ShenShuActivity appeal = open(ShenShuActivity.class, started(ShenShuActivity.class));
		String oldPhone = Screens.newPhone();
		((EditText) appeal.findViewById(R.id.activity_xin_shen_shu_et_dang_qian_phone)).setText("13900000000");
		((EditText) appeal.findViewById(R.id.activity_xin_shen_shu_et_yuan_phone)).setText(oldPhone);
		((EditText) appeal.findViewById(R.id.activity_xin_shen_shu_et_lao_password)).setText("old123");
		appeal.findViewById(R.id.activity_xin_shen_shu_btn_que_ding).performClick();
		// The appeal reaches the server asynchronously, so this polls the table rather than
		// checking once.
		waitFor("the appeal to reach the server", () -> appealOf(oldPhone) != null);
		assertEquals("13900000000", appealOf(oldPhone).getString("newPhone"));
	}

	/**
	 * Scans every appeal row and returns the first whose oldPhone equals the argument, or null
	 * when none does; a row without oldPhone simply does not match.
	 */
	private JSONObject appealOf(String oldPhone) {
		for (JSONObject a : server.store.table("account_appeals").values()) {
			if (oldPhone.equals(a.getString("oldPhone"))) {
				return a;
			}
		}
		return null;
	}

	/** A user who registered before (the server's record, as register leaves it). */
	private void user(String phone, String password) {
		// The record's id comes from store.nextId and is also its key in the "users" table.
		JSONObject u = new JSONObject();
		u.put("id", server.store.nextId());
		u.put("phone", phone);
		u.put("password", password);
		// An empty petName is what sends this user's login to NewMyInfoActivity in the reset test.
		u.put("petName", "");
		server.store.table("users").put(u.getString("id"), u);
	}

	/**
	 * Builds and sets up a new login activity on each call, types both fields and taps log in; it
	 * does not wait for the answer, so callers do.
	 */
	private static void logIn(String phone, String password) {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_phone)).setText(phone);
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_password)).setText(password);
		login.findViewById(R.id.activity_xin_deng_ru_btn_deng_ru).performClick();
	}
}
