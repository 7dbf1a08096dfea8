/*
 * Opens the company info window on the map activity for any tapped marker, and returns true so the
 * map treats the click as consumed.
 */
package com.quadevik.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

	private final LocationMapActivity activity;

	MarkerClickListener(LocationMapActivity a) {
		this.activity = a;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		activity.showCompanyInfoWindow();
		return true;
	}
}
