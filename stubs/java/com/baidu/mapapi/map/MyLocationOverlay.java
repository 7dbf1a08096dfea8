/*
 * Stand-in for the Baidu map SDK's MyLocationOverlay (com.baidu.mapapi.map, v2 generation), which no registry
 * serves: the user's position on a MapView; keeps its LocationData, and MapView.tap at that point calls
 * dispatchTap as the SDK does.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {

	public enum LocationMode {
		FOLLOWING
	}

	private final MapView mapView;
	private LocationData data;
	private LocationMode mode;
	private Drawable marker;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(LocationData data) {
		this.data = data;
		if (mode == LocationMode.FOLLOWING && data != null) {
			mapView.getController().animateTo(point());
		}
	}

	public LocationData getMyLocation() {
		return data;
	}

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	public void enableCompass() {
		compass = true;
	}

	/** A tap on the position; true when handled. */
	protected boolean dispatchTap() {
		return false;
	}

	GeoPoint point() {
		return data == null ? null : new GeoPoint((int) (data.latitude * 1E6), (int) (data.longitude * 1E6));
	}
}
