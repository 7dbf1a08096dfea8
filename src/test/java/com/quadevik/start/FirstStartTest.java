package com.quadevik.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.RadioButton;

import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.start.GuideActivity;
import com.quadevik.activity.start.StartActivity;
import com.quadevik.data.cache.UserInfoStore;
import com.quadevik.database.DBAdapter;
import com.quadevik.service.UpDataApkDownloadService;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** First start with no stored user: welcome, guest seeded, the guide after the delay, its button opens the main tabs; the update prompt there downloads; the guest's Me tab. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

	@Before
	public void serverUp() {
		StubServer.start();
		Screens.noExitOnCrash();
	}

	@Test
	public void firstStartShowsGuideThenMainTabs_secondStartGoesStraightToMainTabs() {
		StartActivity start = Screens.open(StartActivity.class, new Intent());
		assertNotNull(start.findViewById(R.id.welcome_iv));

		// the guest user is seeded at once
		assertEquals("12345", new UserInfoStore().loadUserInfo().getUserId());
		DBAdapter db = new DBAdapter();
		db.open();
		Cursor c = db.rawQuery("select user_phone from USER where user_lastLogin=?", new String[] {"1"});
		c.moveToFirst();
		assertEquals("12345678900", c.getString(0));
		c.close();
		db.close();

		// the guide after the welcome's 3 s
		Screens.after(3000);
		GuideActivity guide = Screens.open(GuideActivity.class, Screens.started(GuideActivity.class));
		ViewPager pager = (ViewPager) guide.findViewById(R.id.activity_guide_viewpager);
		pager.setCurrentItem(1);
		pager.setCurrentItem(2);
		Button startButton = (Button) pager.findViewById(R.id.start);
		startButton.performClick();
		Screens.started(MainTabActivity.class);
		SharedPreferences first = RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0);
		assertFalse(first.getBoolean("isFirstIn", true));

		// second start: guide seen, same version, so straight to the main tabs
		Screens.forgetStarted();
		Screens.open(StartActivity.class, new Intent());
		Screens.after(3000);
		MainTabActivity main = Screens.open(MainTabActivity.class, Screens.started(MainTabActivity.class));

		// the main tabs check for an update: the server has a newer version, and 立即更新 downloads its APK
		Dialog[] prompt = new Dialog[1];
		Screens.waitFor("the update prompt", () -> (prompt[0] = ShadowDialog.getShownDialogs().stream()
				.filter(d -> d.isShowing() && d.findViewById(R.id.quadevik_dialog_btn_ok) != null).findFirst().orElse(null)) != null);
		prompt[0].findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpDataApkDownloadService.class.getName(), download.getComponent().getClassName());
		assertEquals("http://mobile.carservice.example/softversion/apk?id=1983", download.getStringExtra("url"));

		// the guest on the Me tab: the server knows the app's guest, so its summary comes and no "log in again"
		((RadioButton) main.findViewById(R.id.maintab_rb_me)).performClick();
		Screens.after(10);
		Screens.waitFor("the Me tab's replies", () -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			assertFalse(d instanceof AlertDialog && d.isShowing()
					&& "验证失败，请重新登陆".contentEquals(shadowOf((AlertDialog) d).getMessage()));
		}
	}

	@Test
	public void backOnTheWelcomeLeavesWithoutOpeningTheTabs() {
		Screens.freshStart();
		ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, new Intent()).setup();
		assertEquals("12345", new UserInfoStore().loadUserInfo().getUserId());
		// Back within the welcome's 3 s closes it, and the phone destroys the screen
		start.get().onBackPressed();
		assertTrue(start.get().isFinishing());
		start.pause().stop().destroy();
		Screens.after(3000);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
