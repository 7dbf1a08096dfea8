/*
 * Reverse geocodes the map centre once a camera move ends, after stamping the location model's
 * start time. Start and in-progress changes are ignored, so a drag or an animation causes one
 * geocode rather than one per frame.
 */
package com.quadevik.activity.paonanxiche;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.quadevik.ToolUtils.DateUtils;

class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
	
	final LocationActivity activity;
	
	MapStatusChangeListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus cameraPosition) {
		activity.locationModel.setLocStartTime(DateUtils.nowTimestamp());
		LatLng geoPoint = new LatLng(cameraPosition.target.latitude,
				cameraPosition.target.longitude);
		activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
				.location(geoPoint));
	}

}
