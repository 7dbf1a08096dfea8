/*
 * Keeps a city the user picked, with its province and coordinates, in static fields shared by all
 * callers. It builds the four request parameters either from that choice or from the current
 * located position held in MyBaiduLocationInfo.
 */
package com.quadevik.location;

import com.quadevik.common.MyString.MyString;

import java.util.HashMap;
import java.util.Map;

public class MySelectCityDataInfo {
	
	/*所需的共享数据的key值*/
	public static String KeyProvinces = "Provinces";
	public static String KeyCity = "City";
	public static String KeyLatitude = "Latitude";
	public static String KeyLongitude = "Longitude";

	private static String mStrProvinces = "";
	private static String mStrCity = "";
	private static String mStrLatitude = "";
	private static String mStrLongitude = "";
	
	/*返回在url添加时需要的四个参数：选择了非当前城市时用选择的城市，否则用当前定位*/
	public static Map<String, String> getMySelectCityDataInfo() {
		// The map keys are literals equal to the Key* constants. The fallback applies when no city
		// is set or when it equals MyBaiduLocationInfo.mStrCity exactly; for example, picking the
		// current city again yields the located latitude and longitude, not the stored ones.
		Map<String, String> mMap = new HashMap<String, String>();
		if (MyString.isEmptyStr(mStrCity) || mStrCity.equals(MyBaiduLocationInfo.mStrCity)) {
			mMap.put("Provinces", MyBaiduLocationInfo.mStrSheng);
			mMap.put("City", MyBaiduLocationInfo.mStrCity);
			mMap.put("Latitude", MyBaiduLocationInfo.mStrLatitude);
			mMap.put("Longitude", MyBaiduLocationInfo.mStrLongitude);
		}
		else{
			mMap.put("Provinces", mStrProvinces);
			mMap.put("City", mStrCity);
			mMap.put("Latitude", mStrLatitude);
			mMap.put("Longitude", mStrLongitude);
		}
		return mMap;
	}
	
	/*判断是否选择了城市*/
	public static boolean isSelectedCity() {
		// Only the city field decides; province and coordinates are not checked.
		if (MyString.isEmptyStr(mStrCity)) {
			return false;
		}
		else{
			return true;
		}
	}
	
	/*给出四个所需数据后，设置上传的数据*/
	public static void setMySelectCityDataInfo(String strProvinces, String strCity, String strLatitude, String strLongitude) {
		// Stores the four values as given; an empty city makes later lookups fall back to the
		// current location.
		mStrProvinces = strProvinces;
		mStrCity = strCity;
		mStrLatitude = strLatitude;
		mStrLongitude = strLongitude;
	}
		
	
}
