package com.quadevik.shops;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.database.UserInfo;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationInfo;
import com.quadevik.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the shop tests do as a user would: log in, wait for a screen, follow the screen the app opens. */
final class ShopScreens {

	private ShopScreens() {
	}

	/** A new user with its own phone logs in on the login screen; returns its user id. */
	static String login(StubServer server) {
		String phone = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
		JSONObject user = new JSONObject();
		String userId = server.store.nextId();
		user.put("id", userId);
		user.put("phone", phone);
		user.put("password", "shops1");
		user.put("petName", "洗车车主");
		server.store.table("users").put(userId, user);
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_phone)).setText(phone);
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_password)).setText("shops1");
		login.findViewById(R.id.activity_xin_deng_ru_btn_deng_ru).performClick();
		waitFor("the login", () -> {
			UserInfo last = new UserInfo();
			last.loadLastLoginUser();
			return userId.equals(last.userId);
		});
		return userId;
	}

	/** The device is at this place (as its GPS reports it); the app's locator picks it up. */
	static void locateAt(double latitude, double longitude) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setAccuracy(15f);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		new BaiduLocator(app).start();
		waitFor("the location", () -> String.valueOf(latitude).equals(LocationInfo.latitude));
	}

	/** Runs the main looper until the condition holds (HTTP work runs on real threads). */
	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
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

	/** Opens the screen the app started, with the app's intent. */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}
}
