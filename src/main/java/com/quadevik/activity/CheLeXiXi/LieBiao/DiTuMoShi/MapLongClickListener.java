/*
 * Handles long presses on the map. It formats the pressed coordinates into lastPressText for
 * logging. Only when CityRegistry supports the owner's current city does it recenter there through
 * moveMapTo, which clears the markers and reloads nearby shops; in other cities it only logs.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.activity.CheLeXiXi.cities.CityRegistry;
import com.quadevik.common.log.LogUtils;

class MapLongClickListener implements BaiduMap.OnMapLongClickListener {

	final CarWashMapView owner;
	String lastPressText;
	
	MapLongClickListener(CarWashMapView owner) {
		this.owner = owner;
		this.lastPressText = "";
	}

	@Override
	public void onMapLongClick(LatLng point) {
		this.lastPressText = "长按:point.getLatitudeE6() = " + point.latitude + "__" + "point.getLongitudeE6() = " + point.longitude+"___"+ point.latitude + "__" + point.longitude;
		if (!CityRegistry.isSupportedCity(owner.cityName)) {
			LogUtils.logDebug(this.owner.tag ,"不支持"+this.lastPressText);
		} else {
			LogUtils.logDebug(this.owner.tag ,"支持"+this.lastPressText);
			//设置地图中心点坐标
	        this.owner.moveMapTo(point.latitude, point.longitude);
		}//end if else
	}
}
