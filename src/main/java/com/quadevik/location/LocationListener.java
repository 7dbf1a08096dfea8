/*
 * Forwards each location and POI callback from the Baidu location client to the observer set
 * through setCallback. Callbacks are dropped while no observer is set, and a null location is
 * passed on unchanged.
 */
package com.quadevik.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位监听:把定位结果(可能为null)和POI结果转给页面设置的LocationObserver
 */
public class LocationListener implements BDLocationListener {

	private LocationObserver observer;

	public void setCallback(LocationObserver observer) {
		this.observer = observer;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (observer != null) {
			observer.onLocationReceived(location);
		}
	}

	@Override
	public void onReceivePoi(BDLocation poi) {
		if (observer != null) {
			observer.onPoiReceived(poi);
		}
	}
}
