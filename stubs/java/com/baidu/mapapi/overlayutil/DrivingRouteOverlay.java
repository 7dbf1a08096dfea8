/*
 * Stand-in for com.baidu.mapapi.overlayutil.DrivingRouteOverlay, the overlay class that Baidu ships as demo source
 * beside its map SDK (v3 generation), which no registry serves. Shows a driving route on a BaiduMap as one marker
 * a node (start and end), and zooms the map so the route fits.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

	private final BaiduMap map;
	private DrivingRouteLine route;

	public DrivingRouteOverlay(BaiduMap map) {
		this.map = map;
	}

	public void setData(DrivingRouteLine route) {
		this.route = route;
	}

	public void addToMap() {
		if (route == null) {
			return;
		}
		for (LatLng p : route.getPoints()) {
			map.addOverlay(new MarkerOptions().position(p));
		}
	}

	public void zoomToSpan() {
		if (route == null || route.getPoints().isEmpty()) {
			return;
		}
		double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
		for (LatLng p : route.getPoints()) {
			minLat = Math.min(minLat, p.latitude);
			maxLat = Math.max(maxLat, p.latitude);
			minLng = Math.min(minLng, p.longitude);
			maxLng = Math.max(maxLng, p.longitude);
		}
		double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 1E-4);
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)));
		map.setMapStatus(MapStatusUpdateFactory.zoomTo((float) Math.floor(Math.log(360.0 / span) / Math.log(2))));
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
