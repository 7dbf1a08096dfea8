/*
 * Handles long presses on the map: it logs the pressed coordinates and, when the activity's city
 * is supported, moves the map center to the pressed point.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.activity.CheLeXiXi.cities.CityRegistry;
import com.quadevik.common.log.LogUtils;

class MapLongClickListener implements BaiduMap.OnMapLongClickListener {
	final HuoDongDiTuMoShiActivity activity;
	/**
	 * Rebuilt on every press, so it only ever holds the text for the latest point.
	 */
	String longPressText;
	
	MapLongClickListener(HuoDongDiTuMoShiActivity activity) {
		this.activity = activity;
		longPressText = "";
	}

	@Override
	public void onMapLongClick(LatLng point) {
		longPressText = "长按、point.getLatitudeE6() = " + point.latitude + "、point.getLongitudeE6() = " + point.longitude + ";";
		boolean isCitySupported = CityRegistry.isSupportedCity(activity.city);
		// In an unsupported city the press is only logged, and the map stays where it is.
		if (!isCitySupported) {
			LogUtils.logDebug(activity.tag, "不支持" + longPressText);
		} else {
			LogUtils.logDebug(activity.tag, "支持" + longPressText);
			activity.setMapCenter(point.latitude, point.longitude);
		}
	}
}
