/*
 * Recentres the map on any tapped point and reloads page data; taps on points of interest are left
 * unhandled.
 */
package com.quadevik.activity.paonanxiche;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {

	final LocationActivity activity;
	
	MapClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(LatLng point) {
		// Recentres on the tapped point and calls requestPageData without waiting for the
		// animation.
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
		activity.baiduMap.animateMapStatus(u);
		activity.requestPageData();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// The tapped POI is ignored and false is returned.
		return false;
	}
}
