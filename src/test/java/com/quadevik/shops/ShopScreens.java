package com.quadevik.shops;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.TestScreens;
import com.quadevik.database.UserInfo;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationInfo;
import com.quadevik.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;

/** What the shop tests do as a user would: log in, wait for a screen, follow the screen the app opens. */
final class ShopScreens extends TestScreens {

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
		submitLogin(phone, "shops1");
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
}
