package com.quadevik.location;

import com.quadevik.common.text.StringUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存选择的地区信息
 */
public class LocationStore {

	/** 存放在map中，对应的key */
	public static String PROVINCE_KEY = "Provinces"; // map中存放省份的key
	public static String CITY_KEY = "City"; // map中存放城市的key
	public static String LATITUDE_KEY = "Latitude"; // map中存放纬度的key
	public static String LONGITUDE_KEY = "Longitude"; // map中存放经度的key
	/** 实际存取的数据 */
	private static String province = ""; // 保存的省份
	private static String city = ""; // 保存的城市
	private static String latitude = ""; // 保存的纬度
	private static String longitude = ""; // 保存的经度

	/**
	 * getLocationMap: 获取保存的地区信息，map形式；未保存城市或与定位城市相同时返回定位信息
	 *
	 * @return Map<String,String> 存有地区信息的map
	 */
	public static Map<String, String> getLocationMap(){
		Map<String, String> locationMap = new HashMap<String, String>();
		// If no city is chosen, or the chosen one equals the located city, the located values win.
		// LocationInfo.city has its suffix stripped, so chosen names must be stored stripped too,
		// or they never match.
		if(StringUtils2.isEmpty(city) || city.equals(LocationInfo.city)){
			// These literal keys equal the *_KEY defaults, but reassigning those public fields
			// does not change the keys used here.
			locationMap.put("Provinces", LocationInfo.province);
			locationMap.put("City", LocationInfo.city);
			locationMap.put("Latitude", LocationInfo.latitude);
			locationMap.put("Longitude", LocationInfo.longitude);
		} else {
			locationMap.put("Provinces", province);
			locationMap.put("City", city);
			locationMap.put("Latitude", latitude);
			locationMap.put("Longitude", longitude);
		}

		return locationMap;
	}
	
	/**
	 * hasCity: 是否保存了地区信息
	 *
	 * @return boolean 是否保存了地区信息
	 */
	public static boolean hasCity(){
		return !StringUtils2.isEmpty(city);
	}
	 
	/**
	 * setLocation: 更新选择的城市信息
	 *
	 * @param province_ 省
	 * @param city_ 城市
	 * @param Latitude_ 纬度
	 * @param Longitude_ 经度
	 */
	public static void setLocation(String province_, String city_, String Latitude_, String Longitude_){
		// Values are stored as given, without any parsing or check.
		province = province_;
		city = city_;
		latitude = Latitude_;
		longitude = Longitude_;
	}
}
