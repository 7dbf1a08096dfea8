/*
 * Stand-in for the Baidu map SDK's MapStatus (com.baidu.mapapi.map, v3 generation), which no registry serves:
 * where a BaiduMap looks, its centre and zoom.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

	public final LatLng target;
	public final float zoom;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
