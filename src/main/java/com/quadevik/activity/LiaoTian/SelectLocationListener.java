package com.quadevik.activity.LiaoTian;

import com.baidu.location.BDLocation;
import com.quadevik.location.LocationObserver;

/**
 * Takes each position the location client reports as the one to send, and marks it on the map with its address.
 */
class SelectLocationListener implements LocationObserver {
	final SelectLoactionActivity activity;

	SelectLocationListener(SelectLoactionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onLocationReceived(BDLocation location) {
		// null when locating failed: the last position stays
		if (location == null) {
			return;
		}
		activity.lat = String.valueOf(location.getLatitude());
		activity.lng = String.valueOf(location.getLongitude());
		activity.address = location.getAddrStr() == null ? "" : location.getAddrStr();
		activity.showInfoWindow(activity.address);
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onPoiReceived(BDLocation location) {
	}
}
