package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;

import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi.HuoDongDiTuMoShiActivity;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaFuWuLieBiaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offers of a service type in a city (the services tab's 维修保养) opened in map mode from their list: their shops show as markers. */
@RunWith(RobolectricTestRunner.class)
public class OffersMapTest {

	@Test
	public void offersOnTheMap() {
		login(ShopScreens.prepare());
		MainTabActivity main = ShopScreens.mainTabs(30.2781, 120.1290);
		ShopScreens.tapService(main, "维修保养");
		ShangJiaFuWuLieBiaoActivity offers = open(ShangJiaFuWuLieBiaoActivity.class, started(ShangJiaFuWuLieBiaoActivity.class));

		// the list's buttons are set up once the service types have loaded
		View mapButton = offers.findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_map_btn);
		waitFor("the offers list", mapButton::hasOnClickListeners);
		mapButton.performClick();
		HuoDongDiTuMoShiActivity map = open(HuoDongDiTuMoShiActivity.class, started(HuoDongDiTuMoShiActivity.class));
		MapView mapView = map.findViewById(R.id.activity_huo_dong_di_tu_mo_shi_baidu_mapView);
		waitFor("the offer shops on the map", () -> !mapView.getMap().getMarkers().isEmpty());
	}
}
