/*
 * Keeps the coordinates as strings and converts them to integer micro-degrees on every getter
 * call.
 */
package com.quadevik.activity.BaiduGuide;

/**
 * 导航的起点或终点：纬度、经度（度，字符串形式，取自定位或商家信息）和名称。
 * getmLat/getmLon 返回百度地图 GeoPoint 使用的微度（度 × 1E6）。
 */
public class DestinationPoint {

	private String mLat;
	private String mLon;
	private String desName;

	public DestinationPoint(String lat, String lon, String desName) {
		this.mLat = lat;
		this.mLon = lon;
		this.desName = desName;
	}

	public int getmLat() {
		return toE6(mLat);
	}

	public int getmLon() {
		return toE6(mLon);
	}

	public String getDesName() {
		return desName;
	}

	private static int toE6(String degrees) {
		if (degrees == null || degrees.trim().length() == 0) {
			return 0;
		}
		// Truncates toward zero: "39.9154321" gives 39915432; null or blank text gives 0, and
		// non-numeric text throws NumberFormatException.
		return (int) (Double.parseDouble(degrees.trim()) * 1E6);
	}
}
