/*
 * Turns a Baidu location fix into the app's shared location state. updateLocation cleans the city
 * and address, may swap in a fixed test position, then writes everything into the static
 * LocationInfo fields, passes the fix to MySetMyBaiduLocationInfo and logs the same values. The
 * location must not be null, because its getters are called directly. Since the fields are static,
 * the latest call overwrites every earlier one.
 */
package com.quadevik.location;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.common.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 存储获取到的位置信息
 * 
 */
public class LocationUtils {

	/**
	 * updateLocation: 更新位置信息
	 * 
	 * @param newLocation
	 */
	public static void updateLocation(LocationClient locationClient, BDLocation newLocation) {
		
		// A null city or address becomes an empty string, so the later steps never receive null.
		String CityName;
		String stringaddr;

		if (newLocation.getCity() == null) {
			CityName = "";
		} else {
			CityName = newLocation.getCity();
		}

		if (newLocation.getAddrStr() == null) {
			stringaddr = "";
		} else {
			stringaddr = newLocation.getAddrStr();
		}

		// 调试时使用固定的模拟位置
		if (LogUtils.traceEnabled && LogUtils.fileLogEnabled) {
			// When trace and file logging are both on, log levels 1 to 5 each replace the
			// coordinates, city and address with a fixed test place, and any other level keeps the
			// real fix. The coordinates are set on the BDLocation itself, so later readers of that
			// same object see the test position too.
			switch (LogUtils.logLevel) {
			case 1:
				
				newLocation.setLatitude(28.941044);
				newLocation.setLongitude(118.928811);
				CityName = "衢州";
				stringaddr = "衢州市示例路1号(伪)";
				break;
			case 2:
				
				newLocation.setLatitude(31.245581);
				newLocation.setLongitude(121.506009);
				CityName = "上海";
				stringaddr = "上海市东方明珠塔(伪)";
				break;
			case 3:
				
				newLocation.setLatitude(39.947108);
				newLocation.setLongitude(116.441063);
				CityName = "北京";
				stringaddr = "北京东直门(伪)";
				break;
			case 4:
				
				newLocation.setLatitude(29.866067);
				newLocation.setLongitude(121.631145);
				CityName = "宁波";
				stringaddr = "宁波市政府(伪)";
				break;
				
			case 5:
				
				newLocation.setLatitude(34.777960);
				newLocation.setLongitude(113.737319);
				CityName = "郑州";
				stringaddr = "郑州国际会展中心(伪)";
				break;
			}
		}

		// All three steps read the same adjusted location and strings, so a test position reaches
		// every store.
		saveLocation(locationClient, newLocation, stringaddr, CityName);
		// The old screens read the same position from MyBaiduLocationInfo.
		MySetMyBaiduLocationInfo.myShouDongSetCityAndAddress(locationClient, newLocation);
		logLocation(locationClient, newLocation, stringaddr, CityName);
	}

	private static void saveLocation(LocationClient locationClient, BDLocation newLocation, String stringaddr,
			String CityName) {
		LocationInfo.status = "OK"; // OK表示已取得地区信息

		// Location type 61 is recorded as GPS, and every other type, including failure codes, is
		// recorded as network.
		LocationInfo.locType = newLocation.getLocType() == 61 ? "Gps" : "NetWork"; // 网络定位结果

		LocationInfo.time = newLocation.getTime(); // 获取定位时间
		// This is the device clock in milliseconds at save time, unlike time, which comes from the
		// fix itself.
		LocationInfo.timestamp = System.currentTimeMillis() + ""; // 获得时间戳
		LocationInfo.radius = newLocation.getRadius(); // 获取精度信息
		LocationInfo.location = newLocation;

		LocationInfo.latitude = newLocation.getLatitude() + ""; // 获取纬度信息
		LocationInfo.longitude = newLocation.getLongitude() + ""; // 获取经度信息

		// The product is rounded to the nearest integer, so it matches the last digit of the
		// decimal coordinate. The range of ±180 times 1E6 fits in an int.
		LocationInfo.latitudeE6 = ((int) Math.round(newLocation.getLatitude() * 1E6)) +"";
		// For example, latitude 28.941044 becomes the string 28941044, and longitude 118.928811
		// becomes 118928811.
		LocationInfo.longitudeE6 = ((int) Math.round(newLocation.getLongitude() * 1E6)) +"";

		LocationInfo.address = stringaddr;

		// 获取省份、City、街道
		LocationInfo.province = newLocation.getProvince() == null ? "" : newLocation.getProvince();
		LocationInfo.district = newLocation.getDistrict() == null ? "" : newLocation.getDistrict();
		// city holds the name after stripCitySuffix while cityName keeps it as given;
		// LocationStore compares its saved city against the stripped form.
		LocationInfo.city = StringUtils2.stripCitySuffix(CityName);
		LocationInfo.cityName = CityName + "";

		LocationInfo.sdkVersion = locationClient.getVersion() == null ? "" : locationClient.getVersion();
		
	}
	
	/**
	 * Builds a map of the same values under its own keys only to write them to the debug log;
	 * nothing else reads it.
	 */
	private static void logLocation(LocationClient locationClient, BDLocation newLocation, String stringaddr, String CityName) {
		Map<String, Object> mDataMap = new HashMap<String, Object>();
		mDataMap.put("Status", "OK"); // OK表示已取得地区信息
		mDataMap.put("GetLocType", newLocation.getLocType() == 61 ? "Gps" : "NetWork"); // NetWork表示网络定位结果
		mDataMap.put("Time", newLocation.getTime()); // 定位的时间
		mDataMap.put("ShiJian", System.currentTimeMillis()); // 获取系统的时间戳
		mDataMap.put("JingQueDu", newLocation.getRadius()); // 获取精度信息

		mDataMap.put("Location", newLocation);

		mDataMap.put("Latitude", newLocation.getLatitude()); // 获取纬度信息
		mDataMap.put("Longitude", newLocation.getLongitude()); // 获取经度信息
		mDataMap.put("GeoPointLatitude", ((int) Math.round(newLocation.getLatitude() * 1E6))+""); // 纬度信息*1E6
		mDataMap.put("GeoPointLongitude", ((int) Math.round(newLocation.getLongitude() * 1E6))+""); // 经度信息*1E6

		// 获取省份、City、街道
		mDataMap.put("Sheng", newLocation.getProvince() == null ? "" : newLocation.getProvince());
		mDataMap.put("QuXian", newLocation.getDistrict() == null ? "" : newLocation.getDistrict());

		mDataMap.put("Address", stringaddr);
		
		mDataMap.put("City", StringUtils2.stripCitySuffix(CityName));
		mDataMap.put("Shi", CityName + "");

		mDataMap.put("Baidu_SDK_Version", locationClient.getVersion() == null ? "" : locationClient.getVersion()); // 获取百度SDK版本号

		LogUtils.logDebug("MySetMyBaiduLocationInfo", "myLocationListener():mDataMap = " + mDataMap.toString());
		
	}
}
