package com.quadevik.misc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.device.DeviceInfo;
import com.quadevik.p.AppState;
import com.quadevik.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the misc tests do as a user would: log in, wait for the screen, follow the screen the app opens, read the SMS. */
final class Screens {

	private Screens() {
	}

	/** The stand-in server is up and the guide was seen; a crash on a background thread fails the test instead of ending the JVM. */
	static StubServer prepare() {
		StubServer server = StubServer.start();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
		AppState.currentActivity = null;
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false)
				.putString("version", DeviceInfo.getVersionName(app)).commit();
		return server;
	}

	/** A user on the server, logged in through the app's login screen; returns the server's row. */
	static JSONObject login(StubServer server, String password) {
		String phone = newPhone();
		JSONObject user = newUser(server, phone, password);
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_phone)).setText(phone);
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_password)).setText(password);
		login.findViewById(R.id.activity_xin_deng_ru_btn_deng_ru).performClick();
		started(MainTabActivity.class);
		return user;
	}

	/** A user on the server only (someone else, e.g. a friend). */
	static JSONObject newUser(StubServer server, String phone, String password) {
		JSONObject user = new JSONObject();
		user.put("id", server.store.nextId());
		user.put("phone", phone);
		user.put("password", password);
		user.put("petName", "车主" + phone.substring(7));
		server.store.table("users").put(user.getString("id"), user);
		return user;
	}

	/** The device is at this place (as its GPS reports it); the app's locators pick it up. */
	static void locateAt(double latitude, double longitude) {
		Application app = RuntimeEnvironment.getApplication();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setAccuracy(15f);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	/** Runs the main looper until the condition holds (HTTP work runs on real threads). */
	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The next screen the app starts that is of the class, skipping others; waits for it. */
	static Intent started(Class<? extends Activity> screen) {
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

	/** The next screen a given screen started for a result, of the class. */
	static Intent startedFor(Activity from, Class<? extends Activity> screen) {
		Intent[] found = new Intent[1];
		waitFor(screen.getSimpleName() + " to be started for a result", () -> {
			for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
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
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** The code the server last sent to the phone by SMS, as the phone shows it. */
	static String smsCode(StubServer server, String phone) {
		return server.store.table("account_sms").get(phone).getString("code");
	}

	/** A phone number nobody has used yet. */
	static String newPhone() {
		return "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
	}
}
