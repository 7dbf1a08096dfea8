package com.quadevik;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContentValues;
import android.content.ContentProvider;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.device.DeviceInfo;
import com.quadevik.p.AppState;
import com.quadevik.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * What the tests of every area do as a user would: wait for a screen, follow the screen the app opens, log in, read
 * toasts. Each area's helper (start/Screens, account/Screens, shops/ShopScreens, cars/CarScreens, social/Social,
 * misc/Screens) extends it, so its tests call these through the area's helper.
 */
public class TestScreens {

	protected TestScreens() {
	}

	/** The stand-in server is up, the guide was seen already and no screen waits for a login (see {@link #freshStart}). */
	public static StubServer prepare() {
		StubServer server = StubServer.start();
		freshStart();
		return server;
	}

	/** A car of the user's, added on the server in an earlier session: its id, owner and plate (the caller adds the rest). */
	public static JSONObject serverCar(StubServer server, String userId, String plate) {
		JSONObject car = new JSONObject();
		car.put("id", server.store.nextId());
		car.put("userId", userId);
		car.put("carLicense", plate);
		server.store.table("cars").put(car.getString("id"), car);
		return car;
	}

	/**
	 * The guide was seen already (first_pref) and no screen waits for a login to come back to it; a crash on a
	 * background thread fails the test instead of ending the JVM (the app's CrashHandler exits).
	 */
	public static void freshStart() {
		noExitOnCrash();
		AppState.currentActivity = null;
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false)
				.putString("version", DeviceInfo.getVersionName(app)).commit();
	}

	/** A crash on a background thread fails the test instead of ending the test JVM (the app's CrashHandler exits). */
	public static void noExitOnCrash() {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
	}

	/** Runs the main looper until the condition holds (HTTP and XMPP work runs on real threads). */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + " (last message: " + lastToast() + ")");
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The next screen the app starts that is of the class, skipping others; waits for it. */
	public static Intent started(Class<? extends Activity> screen) {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] found = new Intent[1];
		waitFor(screen.getSimpleName() + " to be started", () -> {
			for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Opens the screen the app started, with the app's intent. */
	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** Types the phone and password on the login screen and taps its login button. */
	public static void submitLogin(String phone, String password) {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_phone)).setText(phone);
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_password)).setText(password);
		login.findViewById(R.id.activity_xin_deng_ru_btn_deng_ru).performClick();
	}

	/** Logs in on the login screen with a user's phone and password; waits for the main tabs. */
	public static void login(String phone, String password) {
		submitLogin(phone, password);
		started(MainTabActivity.class);
	}

	/** The phone knows where it is: a GPS fix at the given place. */
	public static void devicePosition(double latitude, double longitude) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		l.setAccuracy(20f);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).simulateLocation(l);
	}

	/** The me tab, then its entry of that id tapped; the screen it starts. */
	public static <T extends Activity> T fromMeTab(MainTabActivity main, int entry, Class<T> screen) {
		((RadioButton) main.findViewById(R.id.maintab_rb_me)).performClick();
		waitFor("the me tab", () -> main.findViewById(entry) != null);
		main.findViewById(entry).performClick();
		return open(screen, started(screen));
	}

	/** The services tab, once its tiles are shown; returns their pages (six tiles a page). */
	public static ViewPager servicesTab(MainTabActivity main) {
		((RadioButton) main.findViewById(R.id.maintab_rb_classification)).performClick();
		ViewPager[] pages = new ViewPager[1];
		waitFor("the services", () -> (pages[0] = main.findViewById(R.id.main_tab_view_pager)) != null
				&& pages[0].getAdapter() != null && pages[0].getAdapter().getCount() > 0);
		return pages[0];
	}

	/** The services tab, then its tile of that name tapped (on the page that holds it). */
	public static void tapService(MainTabActivity main, String name) {
		ViewPager pages = servicesTab(main);
		for (int p = 0; p < pages.getAdapter().getCount(); p++) {
			pages.setCurrentItem(p);
			shadowOf(Looper.getMainLooper()).idle();
			for (int c = 0; c < pages.getChildCount(); c++) {
				GridView grid = pages.getChildAt(c).findViewById(R.id.paper_gv);
				for (int i = 0; i < grid.getAdapter().getCount(); i++) {
					if (name.equals(grid.getAdapter().getItem(i))) {
						grid.performItemClick(null, i, i);
						return;
					}
				}
			}
		}
		throw new AssertionError("no service " + name);
	}

	/** The text of the last toast, or null. */
	public static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The device's media store, as far as a camera intent needs it: it answers a file's scan with a media uri. */
	public static class DeviceMedia extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable("uri", Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
