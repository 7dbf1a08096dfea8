/*
 * Takes location fixes and, once the activity's map exists, stores each fix as the activity's
 * location data, feeds it to the map's location layer and animates the map centre to that point.
 * Start, stop and POI events are ignored.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.location.LocationObserver;

/**
 * 地图模式的定位结果：把当前位置标到地图上并移到那里；没有结果时不动。
 */
class MapLocationListener implements LocationObserver {

	final WeiXiuBaoYangActivity activity;

	MapLocationListener(WeiXiuBaoYangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onLocationReceived(BDLocation location) {
		// A fix that arrives before the map is set up is dropped, not queued.
		if (location == null || activity.baiduMap == null) {
			return;
		}
		activity.myLocationData = new MyLocationData.Builder().accuracy(location.getRadius())
				.latitude(location.getLatitude()).longitude(location.getLongitude()).build();
		activity.baiduMap.setMyLocationData(activity.myLocationData);
		activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(
				new LatLng(location.getLatitude(), location.getLongitude())));
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onPoiReceived(BDLocation location) {
	}
}
