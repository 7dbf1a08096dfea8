/*
 * Stand-in for the Baidu map SDK's Marker (com.baidu.mapapi.map, v3 generation), which no registry serves:
 * a marker a BaiduMap holds; BaiduMap.clickMarker gives it to the marker click listener as a tap would.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

	private final BaiduMap map;
	private final LatLng position;
	private final BitmapDescriptor icon;
	private final int zIndex;

	Marker(BaiduMap map, LatLng position, BitmapDescriptor icon, int zIndex) {
		this.map = map;
		this.position = position;
		this.icon = icon;
		this.zIndex = zIndex;
	}

	public LatLng getPosition() {
		return position;
	}

	public int getZIndex() {
		return zIndex;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void remove() {
		map.remove(this);
	}
}
