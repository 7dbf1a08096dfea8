package com.quadevik.shops;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import android.widget.GridView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.TestScreens;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.database.UserInfo;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationInfo;
import com.quadevik.location.LocationStore;
import com.quadevik.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;

/** What the shop tests do as a user would: log in, wait for a screen, follow the screen the app opens. */
public final class ShopScreens extends TestScreens {

	private ShopScreens() {
	}

	/** A new user with its own phone logs in on the login screen; returns its user id. */
	public static String login(StubServer server) {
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

	/** After the login: the device is at this place in Hangzhou, the city chosen; the main tabs the login started. */
	public static MainTabActivity mainTabs(double latitude, double longitude) {
		LocationStore.setLocation("浙江", "杭州", String.valueOf(latitude), String.valueOf(longitude));
		locateAt(latitude, longitude);
		return open(MainTabActivity.class, started(MainTabActivity.class));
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
}
