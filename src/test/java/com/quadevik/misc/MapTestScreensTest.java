/*
 * Checks that both map test activities build through the full create, start and resume lifecycle
 * and get a window once the app's location helper has produced a fix. A GPS fix is pushed into
 * Robolectric's shadow location manager and the helper is started. The test then waits until the
 * shared static latitude string is filled before building either screen.
 */
package com.quadevik.misc;

import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.quadevik.activity.BaiduMapTest.DingDianBaiduMapTestActivity;
import com.quadevik.activity.BaiduMapTest.GetLocationBaiduMapTestActivity;
import com.quadevik.location.GetBaiduLocation;
import com.quadevik.location.MyBaiduLocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two developer map screens open with their map views, once the app has located the device. */
@RunWith(RobolectricTestRunner.class)
public class MapTestScreensTest {

	@Test
	public void bothMapTestScreensOpen() {
		Screens.prepare();
		Application app = RuntimeEnvironment.getApplication();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.2459);
		fix.setLongitude(120.2099);
		fix.setAccuracy(15f);
		fix.setTime(System.currentTimeMillis());
		// The shadow LocationManager hands this fix to its listeners, so the helper started next
		// has a position to report.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		new GetBaiduLocation(app).startBaiduLocation();
		// The latitude field is static and shared, so a non-empty value is the only sign here that
		// the helper has reported.
		waitFor("the device located", () -> !MyBaiduLocationInfo.mStrLatitude.isEmpty());

		assertNotNull(Robolectric.buildActivity(DingDianBaiduMapTestActivity.class).setup().get().getWindow());
		assertNotNull(Robolectric.buildActivity(GetLocationBaiduMapTestActivity.class).setup().get().getWindow());
	}
}
