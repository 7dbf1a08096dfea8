package com.quadevik.account;

import static com.quadevik.account.Screens.open;
import static com.quadevik.account.Screens.started;
import static com.quadevik.account.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.user.NewMyInfoActivity;
import com.quadevik.activity.user.RegisterPwdActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.activity.user.UserRegisterActivity;
import com.quadevik.openFire.OpenFireService;
import com.quadevik.p.AppState;
import com.quadevik.service.AppStatusService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A guest registers from the tabs through the login screen's link (phone, SMS code, password), completes the profile
 * (signed in, back on the tabs with the reminders running), then logs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Before
	public void server() {
		Screens.prepare();
	}

	@Test
	public void registerThenLogIn() {
		String phone = Screens.newPhone();
		// a guest on the main tabs: 添加车友 asks for the login, whose link registers
		UserLoginActivity login = Screens.guestLogin();
		login.findViewById(R.id.activity_xin_deng_ru_tv_zhu_ce).performClick();

		UserRegisterActivity register = open(UserRegisterActivity.class, started(UserRegisterActivity.class));
		// its title, and no placeholder in the phone-check screen's title line that shares the layout
		assertEquals("注册", ((TextView) register.findViewById(R.id.common_title_tv)).getText().toString());
		assertEquals("", ((TextView) register.findViewById(R.id.activity_xin_zhu_ce_tv_title_name)).getText().toString());
		// the agreement ticked, as the screen starts
		assertEquals(R.drawable.tong_yi_ok, shadowOf(((TextView) register.findViewById(R.id.activity_xin_zhu_ce_btn_tong_yi)).getCompoundDrawables()[0]).getCreatedFromResId());
		requestCode(register, phone);
		((EditText) register.findViewById(R.id.activity_xin_zhu_ce_et_user_yan_zheng_ma)).setText(Screens.smsCode(phone));
		register.findViewById(R.id.activity_xin_zhu_ce_btn_que_ding).performClick();

		RegisterPwdActivity password = open(RegisterPwdActivity.class, started(RegisterPwdActivity.class));
		((EditText) password.findViewById(R.id.activity_xin_wan_cheng_zhu_ce_et_password_1)).setText("abc123");
		((EditText) password.findViewById(R.id.activity_xin_wan_cheng_zhu_ce_et_password_2)).setText("abc123");
		password.findViewById(R.id.activity_xin_wan_cheng_zhu_ce_btn_wan_cheng_zhu_ce).performClick();
		// registered and logged in: a new user has no nickname yet, so the profile page opens
		NewMyInfoActivity complete = open(NewMyInfoActivity.class, started(NewMyInfoActivity.class));
		// one 确定: the old page's 下次完善 stays hidden
		assertEquals(View.GONE, complete.findViewById(R.id.item_popup_wimdow_zi_liao_btn_xia_ci_wan_shan).getVisibility());
		((EditText) complete.findViewById(R.id.item_popup_wimdow_zi_liao_et_ni_cheng)).setText("新车主");
		complete.findViewById(R.id.item_popup_wimdow_zi_liao_btn_queding).performClick();
		// 完善资料 done: the after-login step signs in to chat, closes the login and register screens and, back on the
		// guest's tabs (not created again), starts the due-date reminders
		waitFor("the profile saved", complete::isFinishing);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
				.anyMatch(i -> AppStatusService.class.getName().equals(i.getComponent().getClassName())));
		assertNotNull(chatServiceStarted());
		assertTrue(AppState.isLoggedIn);
		assertTrue(login.isFinishing());
		assertTrue(register.isFinishing());
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		assertEquals("com.quadevik.ACTION_TI_XING", shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getAction());

		Screens.freshStart();
		Screens.login(phone, "abc123");
	}

	/** The chat service the app started (ACTION_APP_START → QuadevikBroadcastReceiver), or null. */
	private static Intent chatServiceStarted() {
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
			if (OpenFireService.class.getName().equals(i.getComponent().getClassName())) {
				return i;
			}
		}
		return null;
	}

	@Test
	public void registeredPhoneGetsTheServersMessage() {
		Screens.guestLogin().findViewById(R.id.activity_xin_deng_ru_tv_zhu_ce).performClick();
		UserRegisterActivity register = open(UserRegisterActivity.class, started(UserRegisterActivity.class));
		((EditText) register.findViewById(R.id.activity_xin_zhu_ce_et_user_phone)).setText("13800000001");
		register.findViewById(R.id.activity_xin_zhu_ce_btn_huo_qu_yan_ma).performClick();
		waitFor("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("该手机号已被注册，请换一个试试...", ShadowToast.getTextOfLatestToast());
	}

	/** Types the phone and asks for a code; waits for the countdown that shows the SMS went out. */
	static void requestCode(UserRegisterActivity register, String phone) {
		((EditText) register.findViewById(R.id.activity_xin_zhu_ce_et_user_phone)).setText(phone);
		register.findViewById(R.id.activity_xin_zhu_ce_btn_huo_qu_yan_ma).performClick();
		View countDown = register.findViewById(R.id.activity_xin_zhu_ce_tv_dao_ji_shi);
		waitFor("the code to be sent", () -> countDown.getVisibility() == View.VISIBLE);
	}
}
