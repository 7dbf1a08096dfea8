/*
 * When a location fix arrives, this refreshes the activity's location and then its map, both with
 * true; the fix object itself is not read here.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi;

import com.baidu.location.BDLocation;
import com.quadevik.location.LocationCallback;

/**
 * 定位完成后刷新位置和地图
 */
class MapLocationCallback implements LocationCallback {
	final HuoDongDiTuMoShiActivity activity;
	
	MapLocationCallback(HuoDongDiTuMoShiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLocationReceived(BDLocation location) {
		activity.updateLocation(true);
		activity.setupMap(true);
	}
}
