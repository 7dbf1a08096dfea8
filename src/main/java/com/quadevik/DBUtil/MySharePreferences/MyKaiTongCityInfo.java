/*
 * Holds the open-city list as one raw JSON string, empty by default, which MyKaiTongCitySP saves
 * to and loads from preferences.
 */
package com.quadevik.DBUtil.MySharePreferences;

public class MyKaiTongCityInfo {
	
	/**
	 * 开通城市的json串
	 */
	private String mStrJSONObject = "";
	
	public String getmStrJSONObject() {
		return mStrJSONObject;
	}
	
	public void setmStrJSONObject(String mStrJSONObject) {
		this.mStrJSONObject = mStrJSONObject;
	}
	public String toString() {
		
		return  "\u3001mStrJSONObject = " +mStrJSONObject+";";
	}

}
