package com.quadevik.misc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.TestScreens;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.start.StartActivity;
import com.quadevik.location.LocationStore;
import com.quadevik.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;

/** What the misc tests do as a user would: log in, wait for the screen, follow the screen the app opens, read the SMS. */
final class Screens extends TestScreens {

	private Screens() {
	}

	/** A user on the server, logged in through the app's login screen; returns the server's row. */
	static JSONObject login(StubServer server, String password) {
		String phone = newPhone();
		JSONObject user = newUser(server, phone, password);
		login(phone, password);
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

	/** The app from its launcher on a phone at this place, no city picked yet: the main tabs it opens after its welcome. */
	static MainTabActivity fromLauncher(double latitude, double longitude) {
		LocationStore.setLocation("", "", "", "");
		devicePosition(latitude, longitude);
		open(StartActivity.class, new Intent());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		return open(MainTabActivity.class, started(MainTabActivity.class));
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

	/** The code the server last sent to the phone by SMS, as the phone shows it. */
	static String smsCode(StubServer server, String phone) {
		return server.store.table("account_sms").get(phone).getString("code");
	}

	/** A phone number nobody has used yet. */
	static String newPhone() {
		return "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
	}

	/** A user on the server, logged in through the app's login screen: the main tabs the login opens. */
	static MainTabActivity mainTabs(JSONObject user) {
		submitLogin(user.getString("phone"), user.getString("password"));
		return open(MainTabActivity.class, started(MainTabActivity.class));
	}
}
