/*
 * Drives the account-security screens end to end against the stub server. A user record is put in
 * the server store and logged in through the login screen. The test then walks from the me tab's
 * settings to the password change, and after that to the phone change. Each step opens the screen
 * that the previous click started, and each change is checked by waiting on that same user
 * JSONObject until it shows the new password or phone.
 */
package com.quadevik.account;

import static com.quadevik.account.Screens.open;
import static com.quadevik.account.Screens.started;
import static com.quadevik.account.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.GengHuanMiMa.GengHuanMiMaActivity;
import com.quadevik.activity.GengHuanShouJiHao.GengHuanShouJiHaoActivity;
import com.quadevik.activity.GengHuanShouJiHao.ShuRuXinShouJiHaoMaActivity;
import com.quadevik.activity.ZhuYeNew.personal.settings.SettingsActivity;
import com.quadevik.activity.user.UserAccountSetActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Account settings: change the password, then the phone (SMS code to the new phone). */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

	private StubServer server;

	@Before
	public void server() {
		// Screens.prepare starts the stub server and resets the guide and pending-login state
		// before each test.
		server = Screens.prepare();
	}

	@Test
	public void changePasswordThenPhone() {
		String phone = Screens.newPhone();
		JSONObject user = new JSONObject();
		user.put("id", server.store.nextId());
		user.put("phone", phone);
		user.put("password", "first1");
		user.put("petName", "钱塘车主");
		// The user exists only on the server, as if signed up earlier, so the login has to go
		// through the real login screen.
		server.store.table("users").put(user.getString("id"), user);
		// submitLogin only types and clicks; it does not wait for the result.
		Screens.submitLogin(phone, "first1");
		// the me tab's settings, then 账户设置
		SettingsActivity settings = Screens.fromMeTab(Screens.mainTabs(), R.id.personal_ly_setting, SettingsActivity.class);
		settings.findViewById(R.id.acitivity_personal_settings_account_settings).performClick();
		// Each open uses the intent the previous click started, so any extras the app put in it
		// reach the new screen.
		UserAccountSetActivity account = open(UserAccountSetActivity.class, started(UserAccountSetActivity.class));
		account.findViewById(R.id.activity_gengduo_rl_xiugaidenglumima).performClick();
		GengHuanMiMaActivity password = open(GengHuanMiMaActivity.class, started(GengHuanMiMaActivity.class));
		((EditText) password.findViewById(R.id.main_3_oldPW)).setText("first1");
		((EditText) password.findViewById(R.id.main_3_Input_newPW)).setText("second2");
		((EditText) password.findViewById(R.id.main_3_sure_newPW)).setText("second2");
		// the third field asks for the new password again; the button confirms
		assertEquals("请再次输入新密码", ((EditText) password.findViewById(R.id.main_3_sure_newPW)).getHint().toString());
		assertEquals("确定", ((TextView) password.findViewById(R.id.activity_set_change_password_btn)).getText().toString());
		password.findViewById(R.id.activity_set_change_password_btn).performClick();
		// The password button brings up a confirm dialog, and its OK button is tapped to go on.
		ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		// Waiting on the server's record shows the request arrived; the screen closing is checked
		// after that.
		waitFor("the new password on the server", () -> "second2".equals(user.getString("password")));
		waitFor("the password screen to close", password::isFinishing);

		String newPhone = Screens.newPhone();
		account.findViewById(R.id.activity_gengduo_rl_xiugaishoujihao).performClick();
		// The phone change is given the new password, so this part only passes if the password
		// change took effect.
		GengHuanShouJiHaoActivity change = open(GengHuanShouJiHaoActivity.class, started(GengHuanShouJiHaoActivity.class));
		((EditText) change.findViewById(R.id.activity_changePhone_pass)).setText("second2");
		((EditText) change.findViewById(R.id.activity_changePhone_layoutNewPhone_newPhone1)).setText(newPhone);
		((EditText) change.findViewById(R.id.activity_changePhone_layoutNewPhone_newPhone2)).setText(newPhone);
		assertEquals("请再次输入新手机号", ((EditText) change.findViewById(R.id.activity_changePhone_layoutNewPhone_newPhone2)).getHint().toString());
		change.findViewById(R.id.activity_changePhone_layoutNewPhone_next).performClick();

		// The next button leads to the code screen; Screens.smsCode supplies the code for the new
		// phone.
		ShuRuXinShouJiHaoMaActivity code = open(ShuRuXinShouJiHaoMaActivity.class, started(ShuRuXinShouJiHaoMaActivity.class));
		((EditText) code.findViewById(R.id.activity_update_phone_input_yan_zheng_ma)).setText(Screens.smsCode(newPhone));
		code.findViewById(R.id.activity_update_phone_sure_btn).performClick();
		// The server record is checked before the screen closing, in the same order as for the
		// password.
		waitFor("the new phone on the server", () -> newPhone.equals(user.getString("phone")));
		waitFor("the screen to close", code::isFinishing);
		assertEquals(newPhone, user.getString("phone"));
	}
}
