package com.quadevik.activity.paonanxiche;

import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.quadevik.activity.paonanxiche.location.ShakeDetector;

class OrientationUpdateCallback implements ShakeDetector.OnShakeListener {

	final LocationActivity activity;

	OrientationUpdateCallback(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShake(float angle) {
		// The angle is truncated to an int, e.g. 123.9 becomes 123, and stored in direction, which
		// LocationCallback also passes as the direction.
		activity.direction = (int) angle;
		// Position and accuracy come from the last fix stored by LocationCallback.
		MyLocationData d = new MyLocationData.Builder()
				.accuracy(activity.accuracy).direction(activity.direction)
				.latitude(activity.latitude).longitude(activity.longitude)
				.build();
		activity.baiduMap.setMyLocationData(d);
		MyLocationConfiguration mLocationConfiguration = new MyLocationConfiguration(
				activity.locationMode,
				true,
				null);
		activity.baiduMap.setMyLocationConfigeration(mLocationConfiguration);
	}
}
