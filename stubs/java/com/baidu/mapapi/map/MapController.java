/*
 * Stand-in for the Baidu map SDK's MapController (com.baidu.mapapi.map, v2 generation), which no registry serves:
 * moves and zooms its MapView, which keeps the centre and zoom for the code to read back.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
	}

	public void animateTo(GeoPoint point) {
		mapView.center = point;
	}

	public float setZoom(float zoom) {
		mapView.zoom = Math.max(3f, Math.min(19f, zoom));
		return mapView.zoom;
	}

	/** Zooms out until a span of the given microdegrees fits (about 360 degrees at zoom 1, halving a level). */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		double span = Math.max(Math.max(latSpanE6, lonSpanE6) / 1E6, 1E-4);
		setZoom((float) Math.floor(Math.log(360.0 / span) / Math.log(2)));
	}

	public void enableClick(boolean enable) {
		mapView.clickEnabled = enable;
	}
}
