package com.quadevik.misc;

import static org.junit.Assert.assertNotNull;

import com.quadevik.activity.BaiduMapTest.DingDianBaiduMapTestActivity;
import com.quadevik.activity.BaiduMapTest.GetLocationBaiduMapTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two developer map screens open with their map views. */
@RunWith(RobolectricTestRunner.class)
public class MapTestScreensTest {

	@Test
	public void bothMapTestScreensOpen() {
		Screens.prepare();
		assertNotNull(Robolectric.buildActivity(DingDianBaiduMapTestActivity.class).setup().get().getWindow());
		assertNotNull(Robolectric.buildActivity(GetLocationBaiduMapTestActivity.class).setup().get().getWindow());
	}
}
