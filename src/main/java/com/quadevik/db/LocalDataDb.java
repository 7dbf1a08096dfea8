/*
 * Copies the city name from LocationStore's map into public fields when selectAll runs, using an
 * empty string when the map has no city; the city code is always reset to empty, and close does
 * nothing.
 */
package com.quadevik.db;

import com.quadevik.location.LocationStore;

import java.util.Map;

/**
 * 本地保存的当前城市：取自选定或定位的地区（LocationStore）；城市代码本地没有保存，为空
 */
public class LocalDataDb {

	public String cityName = "";
	public String cityCode = "";

	public void selectAll() {
		Map<String, String> location = LocationStore.getLocationMap();
		String city = location.get(LocationStore.CITY_KEY);
		cityName = city == null ? "" : city;
		cityCode = "";
	}

	public void close() {
	}
}
