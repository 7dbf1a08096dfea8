/*
 * Shows a popup with the company name when a map marker is tapped, looking up that marker's data
 * in the activity's markerList.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.quadevik.location.MapPopup;

import java.util.HashMap;
import java.util.Map;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final WeiXiuBaoYangActivity activity;
	
	MarkerClickListener(WeiXiuBaoYangActivity activity){
		this.activity = activity;
	}
	public boolean onMarkerClick(final Marker marker) {
		Map<String, Object> map = new HashMap<String, Object>();
		// The marker's z-index is used as its index into markerList, so this relies on each
		// marker's z-index matching its position in that list.
		map = activity.markerList.get(marker.getZIndex());
		String companyName = map.get("companyName").toString();
		Double lat = Double.valueOf(map.get("latitude").toString());
		Double lng = Double.valueOf(map.get("longitude").toString());
		new MapPopup(activity.mapView, marker, activity, companyName, marker.getPosition());
		// Returning true marks the click as handled.
		return true;
	}
}
