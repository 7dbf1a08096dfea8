/*
 * Single-method callback through which a located city name is handed back as a string.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

/**
 * 地图模式定位到所在城市后的回调（CarWashMapView 的 modeListener）。
 */
public interface MapCityCallback {
	void onResult(String city);
}
