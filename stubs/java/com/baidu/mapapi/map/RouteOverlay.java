/*
 * Stand-in for the Baidu map SDK's RouteOverlay (com.baidu.mapapi.map, v2 generation), which no registry serves:
 * keeps the route it shows and gives its span for MapController.zoomToSpan.
 */
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class RouteOverlay extends Overlay {

	private final MapView mapView;
	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	public MKRoute getRoute() {
		return route;
	}

	public int getLatSpanE6() {
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		if (route != null) {
			for (GeoPoint p : route.getPoints()) {
				min = Math.min(min, p.getLatitudeE6());
				max = Math.max(max, p.getLatitudeE6());
			}
		}
		return max >= min ? max - min : 0;
	}

	public int getLonSpanE6() {
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		if (route != null) {
			for (GeoPoint p : route.getPoints()) {
				min = Math.min(min, p.getLongitudeE6());
				max = Math.max(max, p.getLongitudeE6());
			}
		}
		return max >= min ? max - min : 0;
	}
}
