package com.quadevik.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.start.StartActivity;
import com.quadevik.activity.user.UserInfoActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.device.DeviceInfo;
import com.quadevik.p.AppState;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in on the login screen: the main tabs open and the Me tab shows the nickname, the driving licence and the profile; empty phone and wrong password stay. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

	private UserLoginActivity login;

	@Before
	public void loginScreen() {
		StubServer.start();
		Screens.noExitOnCrash();
		// no screen is waiting for the login to come back to it
		AppState.currentActivity = null;
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false)
				.putString("version", DeviceInfo.getVersionName(app)).commit();
		// the kept user's password was changed elsewhere: the start opens the login screen
		Screens.devicePosition(30.2741, 120.1551);
		Screens.storedUser("1001", "13800000001", "000000");
		Screens.open(StartActivity.class, new Intent());
		login = Screens.open(UserLoginActivity.class, Screens.started(UserLoginActivity.class));
	}

	private void logIn(String phone, String password) {
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_phone)).setText(phone);
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_password)).setText(password);
		((Button) login.findViewById(R.id.activity_xin_deng_ru_btn_deng_ru)).performClick();
	}

	@Test
	public void knownUserOpensMainTabsAndMeShowsNickname() {
		logIn("13800000001", "123456");
		MainTabActivity main = Screens.open(MainTabActivity.class, Screens.started(MainTabActivity.class));
		((RadioButton) main.findViewById(R.id.maintab_rb_me)).performClick();
		Screens.waitFor("the nickname and the driving licence's date on the Me tab",
				() -> "西湖车主".equals(((TextView) main.findViewById(R.id.user_nickname_tv)).getText().toString())
						&& "2010-03-01".equals(((TextView) main.findViewById(R.id.driving_license_date_tv)).getText().toString()));
		// the profile page shows the sex and the birthday as the app writes them
		UserInfoActivity profile = Screens.fromMeTab(main, R.id.user_info_rl, UserInfoActivity.class);
		assertEquals("男", ((TextView) profile.findViewById(R.id.activity_mine_info_sex_tv)).getText().toString());
		assertEquals("1988-05-12", ((TextView) profile.findViewById(R.id.activity_mine_info_birthday_tv)).getText().toString());
	}

	@Test
	public void emptyPhoneShowsTheAppsMessage() {
		logIn("", "654321");
		Screens.after(100);
		assertEquals(login.getString(R.string.UserLoginException), ShadowToast.getTextOfLatestToast());
		assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordShowsTheMessageAndStays() {
		// the eye by the password, closed while it is masked
		assertEquals(R.drawable.yin_cang_mi_ma, org.robolectric.Shadows.shadowOf(
				((ImageButton) login.findViewById(R.id.activity_deng_lu_ib_user_pwd_show)).getDrawable()).getCreatedFromResId());
		logIn("13800000002", "000000");
		String expected = login.getString(R.string.UserLoginException);
		Screens.waitFor("the wrong-password message", () -> expected.equals(ShadowToast.getTextOfLatestToast()));
		assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
	}
}
