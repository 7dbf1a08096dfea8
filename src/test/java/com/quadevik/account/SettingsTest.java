/*
 * Drives the settings screen under Robolectric against the stub server that Screens.prepare
 * returns before each test. One test takes a guest past the tabs' own update prompt, asks settings
 * for an update, runs the download service by hand and waits for an APK in external storage. The
 * other logs in, then in turn clears the cache, sends feedback and finds it in the server's store,
 * uses the about screen's long-press city switch, and logs out. The after-step puts LogUtils'
 * trace, file logging and level back so nothing set in one test reaches the next.
 */
package com.quadevik.account;

import static com.quadevik.account.Screens.open;
import static com.quadevik.account.Screens.started;
import static com.quadevik.account.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.GuanYu.GuanYuQuadevikActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.YiJianFanKui.YiJianFanKuiActivity;
import com.quadevik.activity.ZhuYeNew.personal.settings.SettingsActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.LocationInfo;
import com.quadevik.service.UpDataApkDownloadService;
import com.quadevik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Settings: the update check and download; and of a logged-in user: clear the cache, feedback, about (its city switch), log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Kept from the before-step so settings() can look up the feedback row in server.store.
	 */
	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
	}

	@After
	public void realPlaces() {
		LogUtils.setTraceEnabled(false);
		LogUtils.setFileLogEnabled(false);
		LogUtils.setLogLevel(0);
	}

	@Test
	public void updateCheckThenDownload() {
		MainTabActivity main = Screens.guestTabs();
		// the tabs' own update prompt first: 下次再说
		Screens.prompt().findViewById(R.id.quadevik_dialog_btn_cancel).performClick();
		SettingsActivity settings = Screens.fromMeTab(main, R.id.personal_ly_setting, SettingsActivity.class);
		// a newer version on the server: the prompt, then the download of its APK
		settings.findViewById(R.id.acitivity_personal_update).performClick();
		// This second prompt, from the settings check, is accepted, and the next lines expect the
		// download service to have been started.
		Screens.prompt().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		// Robolectric records the started service but does not run it, so its intent is read here
		// and the service is run by hand below.
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpDataApkDownloadService.class.getName(), download.getComponent().getClassName());
		// create followed by startCommand with flags 0 and start id 1 runs the service's start
		// path as a first start would.
		Robolectric.buildService(UpDataApkDownloadService.class, download).create().startCommand(0, 1);
		File[] apk = new File[1];
		// Any .apk file of nonzero length ends the wait, so it waits until the download has
		// written bytes, not until a full file is checked.
		waitFor("the APK on the device", () -> {
			File[] files = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith(".apk"));
			// listFiles gives null when the directory can't be listed, so null and an empty array
			// both mean not yet.
			apk[0] = files == null || files.length == 0 ? null : files[0];
			return apk[0] != null && apk[0].length() > 0;
		});
	}

	@Test
	public void settings() {
		// mainTabs() on the next line opens the main tabs from the intent that this login started.
		Screens.submitLogin("13800000002", "654321");
		SettingsActivity settings = Screens.fromMeTab(Screens.mainTabs(), R.id.personal_ly_setting, SettingsActivity.class);
		assertEquals("设置", ((TextView) settings.findViewById(R.id.common_title_back_tv)).getText().toString());
		assertEquals("返回", settings.findViewById(R.id.common_title_back_btn).getContentDescription().toString());

		// clear the cache
		settings.findViewById(R.id.acitivity_personal_clear_cash).performClick();
		// The latest dialog is the confirm the clear entry just opened, and its OK must lead to
		// the toast awaited next.
		ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		waitFor("the cache to be cleared", () -> "缓存已清理！".equals(ShadowToast.getTextOfLatestToast()));

		// feedback
		settings.findViewById(R.id.acitivity_personal_suggestion).performClick();
		YiJianFanKuiActivity feedback = open(YiJianFanKuiActivity.class, started(YiJianFanKuiActivity.class));
		((EditText) feedback.findViewById(R.id.set_feed_Back_Option)).setText("希望增加夜间洗车");
		feedback.findViewById(R.id.set_feed_back_submit).performClick();
		// The screen finishing is taken as the end of the submit, and only then is the store read.
		waitFor("the feedback to be kept", () -> feedback.isFinishing());
		// Any row whose user and comment both match passes, and other rows in the table are
		// ignored.
		assertTrue(server.store.table("account_feedback").values().stream()
				.anyMatch(f -> "1002".equals(f.getString("userId")) && "希望增加夜间洗车".equals(f.getString("comment"))));

		// about: its hidden city switch (a long press on the logo) places the phone in the city picked
		settings.findViewById(R.id.acitivity_personal_about_us).performClick();
		GuanYuQuadevikActivity about = open(GuanYuQuadevikActivity.class, started(GuanYuQuadevikActivity.class));
		// The device is placed first, so the 宁波 values asserted later can only come from the city
		// switch.
		Screens.devicePosition(30.2781, 120.1290);
		about.findViewById(R.id.activity_about_us_logo).performLongClick();
		Dialog cities = ShadowDialog.getLatestDialog();
		assertEquals("切换定位城市", ((TextView) cities.findViewById(R.id.open_location_dialog_tv_titile)).getText().toString());
		Spinner city = cities.findViewById(R.id.open_location_dialog_sp_city);
		// Position 3 of the spinner must be 宁波, as the toast awaited next confirms, and the pick
		// shows that toast before the sure button is pressed.
		city.setSelection(3);
		waitFor("宁波 picked", () -> "当前选择定位城市：宁波".equals(ShadowToast.getTextOfLatestToast()));
		cities.findViewById(R.id.open_location_dialog_btn_sure).performClick();
		// LocationInfo's static fields are read directly, so the switch must have written them
		// before this wait ends.
		waitFor("the phone placed in 宁波", () -> "宁波".equals(LocationInfo.cityName));
		assertEquals("宁波市政府(伪)", LocationInfo.address);

		// log out: back to the login screen, in exit mode
		settings.findViewById(R.id.activity_personal_settings_quit).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		// getIntExtra falls back to 0 here, so only an explicit isExit of 1 on the login intent
		// passes.
		Intent back = started(UserLoginActivity.class);
		assertEquals(1, back.getIntExtra("isExit", 0));
	}
}
