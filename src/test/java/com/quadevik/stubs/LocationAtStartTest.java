package com.quadevik.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start locates the device (BaiduLocator, as QuadevikApplication starts it) and keeps where it is:
 * the Baidu location stand-in reports the device's position with the city, district and address of the nearest
 * known place; with no position it reports nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationAtStartTest {

	@Test
	public void startKeepsTheDevicePositionWithItsCity() {
		Application app = RuntimeEnvironment.getApplication();
		List<BDLocation> received = new ArrayList<BDLocation>();

		// no position yet: nothing is reported
		new BaiduLocator(app).setCallback(received::add);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(received.isEmpty());

		// the device is near Tianyi Square, Ningbo
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(29.8712);
		fix.setLongitude(121.5541);
		fix.setAccuracy(15f);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

		new BaiduLocator(app).setCallback(received::add);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, received.size());
		assertEquals("Gps", LocationInfo.locType);
		assertEquals("29.8712", LocationInfo.latitude);
		assertEquals("121.5541", LocationInfo.longitude);
		assertEquals("宁波", LocationInfo.city);
		assertEquals("宁波市", LocationInfo.cityName);
		assertEquals("海曙区", LocationInfo.district);
		assertEquals("浙江省宁波市海曙区中山东路188号", LocationInfo.address);
	}
}
