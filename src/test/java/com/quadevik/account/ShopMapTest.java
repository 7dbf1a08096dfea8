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
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;
import com.quadevik.shops.ShopScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A shop on the map: the driving route from here, the shop's window; navigation hands off to the Baidu Maps app. */
@RunWith(RobolectricTestRunner.class)
public class ShopMapTest {

	@Test
	public void routeThenNavigation() {
		// the user on 文三路 (the app locates the phone, as it does when it starts)
		ShopScreens.login(ShopScreens.prepare());
		MainTabActivity main = ShopScreens.mainTabs(30.2781, 120.1290);
		PackageInfo baiduMaps = new PackageInfo();
		baiduMaps.packageName = "com.baidu.BaiduMap";
		baiduMaps.versionName = "8.2.0";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMaps);

		// the nearest car-wash shop of the services tab, then its address
		ShopDetailActivity shop = ShopScreens.firstCarWashShop(main);
		waitFor("the shop", () -> "西湖汽车服务中心".equals(((TextView) shop.findViewById(R.id.detail_shop_name_tv)).getText().toString()));
		shop.findViewById(R.id.detail_location_rl).performClick();
		LocationMapActivity map = Screens.open(LocationMapActivity.class, Screens.started(LocationMapActivity.class));
		MapView mapView = map.findViewById(R.id.activity_xichedianmap_bmapView);
		assertEquals("返回", ((TextView) map.findViewById(R.id.activity_xichedianmap_btn_back)).getText().toString());
		assertEquals("商家地址", ((TextView) map.findViewById(R.id.activity_xichedianmap_title_name)).getText().toString());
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
