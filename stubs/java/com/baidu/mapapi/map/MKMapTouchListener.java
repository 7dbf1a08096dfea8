/*
 * Stand-in for the Baidu map SDK's MKMapTouchListener (com.baidu.mapapi.map, v2 generation), which no registry
 * serves: taps on a v2 MapView (MapView.regMapTouchListner).
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public interface MKMapTouchListener {

	void onMapClick(GeoPoint point);

	void onMapDoubleClick(GeoPoint point);

	void onMapLongClick(GeoPoint point);
}
