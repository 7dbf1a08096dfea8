package com.quadevik.account;

import static com.quadevik.account.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.quadevik.R;
import com.quadevik.activity.LocationMapActivity;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A shop on the map: the driving route from here, the shop's window; navigation hands off to the Baidu Maps app. */
@RunWith(RobolectricTestRunner.class)
public class ShopMapTest {

	@Before
	public void server() {
		Screens.prepare();
	}

	@Test
	public void routeThenNavigation() {
		// the app locates the phone, as it does when it starts
		Screens.devicePosition(30.2741, 120.1551);
		new BaiduLocator(RuntimeEnvironment.getApplication()).start();
		waitFor("the phone's position", () -> !LocationInfo.latitude.isEmpty());
		PackageInfo baiduMaps = new PackageInfo();
		baiduMaps.packageName = "com.baidu.BaiduMap";
		baiduMaps.versionName = "8.2.0";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMaps);

		Intent shop = new Intent(RuntimeEnvironment.getApplication(), LocationMapActivity.class)
				.putExtra("Company_Name", "西湖汽车服务中心").putExtra("Company_lat", "30.2800").putExtra("Company_lon", "120.1200")
				.putExtra("titleName", "商家位置").putExtra("Shop_address", "杭州市西湖区天目山路100号").putExtra("Shop_city", LocationInfo.city);
		LocationMapActivity map = Robolectric.buildActivity(LocationMapActivity.class, shop).setup().get();
		MapView mapView = map.findViewById(R.id.activity_xichedianmap_bmapView);
		assertEquals("返回", ((TextView) map.findViewById(R.id.activity_xichedianmap_btn_back)).getText().toString());
		assertEquals("商家位置", ((TextView) map.findViewById(R.id.activity_xichedianmap_title_name)).getText().toString());
		assertEquals("西湖汽车服务中心", ((TextView) map.findViewById(R.id.shop_name_tv)).getText().toString());
		assertEquals("杭州市西湖区天目山路100号", ((TextView) map.findViewById(R.id.shop_address_tv)).getText().toString());
		waitFor("the route and the shop's window", () -> mapView.getMap().getInfoWindow() != null);
		assertEquals(" 西湖汽车服务中心 ", ((TextView) mapView.getMap().getInfoWindow().getView()).getText().toString());

		View navigate = map.findViewById(R.id.map_guide_rl);
		assertEquals(View.VISIBLE, navigate.getVisibility());
		navigate.performClick();
		// the Baidu Maps app can't navigate here: the app offers its latest version
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		Intent[] handOff = new Intent[1];
		waitFor("the hand-off", () -> (handOff[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, handOff[0].getAction());
	}
}
