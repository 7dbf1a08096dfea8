/*
 * Opens a MapMarkerPopup for a tapped marker, using the marker's zIndex as the index into the
 * owner's overlayItems, which drawMarkers fills in the same order as it adds markers.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final CarWashMapView owner;

	MarkerClickListener(CarWashMapView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		MapMarkerPopup popup = new MapMarkerPopup(this.owner.cityName, this.owner.baiduMap);
		popup.attachContext(this.owner.context);
		popup.showItem(this.owner.overlayItems.get(marker.getZIndex()));
        return true;
	}
}
