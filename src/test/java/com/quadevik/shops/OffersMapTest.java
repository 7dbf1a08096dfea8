package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;

import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.quadevik.Application.AppConstants;
import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi.HuoDongDiTuMoShiActivity;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaFuWuLieBiaoActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The car-wash offers (service type 1) of a city opened in map mode from their list: their shops show as markers. */
@RunWith(RobolectricTestRunner.class)
public class OffersMapTest {

	@Test
	public void offersOnTheMap() {
		StubServer server = StubServer.start();
		login(server);
		ShopScreens.locateAt(30.2781, 120.1290);

		// the services tab's car-wash tile in an open city: the offers of service type 1 (count)
		AppConstants.count = 1;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangJiaFuWuLieBiaoActivity.class)
				.putExtra("name", "洗车美容").putExtra("city", "衢州");
		ShangJiaFuWuLieBiaoActivity offers = Robolectric.buildActivity(ShangJiaFuWuLieBiaoActivity.class, intent).setup().get();

		offers.findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_map_btn).performClick();
		HuoDongDiTuMoShiActivity map = open(HuoDongDiTuMoShiActivity.class, started(HuoDongDiTuMoShiActivity.class));
		MapView mapView = map.findViewById(R.id.activity_huo_dong_di_tu_mo_shi_baidu_mapView);
		waitFor("the offer shops on the map", () -> !mapView.getMap().getMarkers().isEmpty());
	}
}
