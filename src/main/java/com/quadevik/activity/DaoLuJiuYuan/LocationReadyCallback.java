/*
 * Location observer for the rescue map that writes its results straight into
 * JiuYuanFaSongMapActivity's fields. It sets the locating flag on start and clears it on stop. On
 * each fix it updates the my-location marker, pans once while following is set, and shows the
 * fix's address.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.location.LocationObserver;

/**
 * 救援地图的定位回调：记下位置、显示地址，首次定位时把地图移到当前位置
 */
class LocationReadyCallback implements LocationObserver {
	private final JiuYuanFaSongMapActivity activity;

	LocationReadyCallback(JiuYuanFaSongMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// Set here and cleared in onStop, so the activity can tell that a request is running.
		activity.isLocating = true;
	}

	@Override
	public void onLocationReceived(BDLocation location) {
		if (location == null) {
			return;
		}
		activity.myLocationData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				.direction(location.getDirection())
				.latitude(location.getLatitude())
				.longitude(location.getLongitude())
				.build();
		activity.baiduMap.setMyLocationData(activity.myLocationData);
		if (activity.isFollowing) {
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
			activity.baiduMap.animateMapStatus(u);
			// Cleared so that only this fix pans the map; later fixes just move the marker.
			activity.isFollowing = false;
		}
		// the fix carries its address (the option asks for it)
		onPoiReceived(location);
	}

	@Override
	public void onStop() {
		activity.isLocating = false;
	}

	@Override
	public void onPoiReceived(BDLocation location) {
		// Without an address, the previous text stays on screen.
		if (location != null && location.getAddrStr() != null) {
			activity.addressText = location.getAddrStr();
			activity.addressView.setText(activity.addressText);
		}
	}
}
