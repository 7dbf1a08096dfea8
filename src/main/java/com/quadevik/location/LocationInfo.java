package com.quadevik.location;

import com.baidu.location.BDLocation;

/**
 * The device's last position as the locator reports it (LocationUtils writes it), read by every
 * screen and request as static fields.
 */
public class LocationInfo {
	/** 默认城市 */
	public static final String DEFAULT_CITY = "杭州";
	public static String defaultCity = DEFAULT_CITY;

	/** OK表示已取得地区信息 */
	public static String status = "";
	/** Gps or NetWork */
	public static String locType = "";
	public static String time = "";
	public static String timestamp = "";
	public static float radius = -1;
	public static BDLocation location = null;

	public static String latitude = "";
	public static String longitude = "";
	public static String latitudeE6 = "";
	public static String longitudeE6 = "";
	public static String address = "";
	public static String province = "";
	public static String district = "";
	/** 城市名，不带"市" */
	public static String city = "";
	/** 城市全名 */
	public static String cityName = "";
	public static String sdkVersion = "";
}
