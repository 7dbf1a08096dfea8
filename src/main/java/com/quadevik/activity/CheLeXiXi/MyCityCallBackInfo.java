/*
 * Plain holder for one chosen city and its latitude and longitude, all kept as strings; each field
 * is null until its setter runs.
 */
package com.quadevik.activity.CheLeXiXi;

/**
 * 选择城市弹窗（XuanZeChengShiPoPuWindow）选中的城市及其经纬度
 */
public class MyCityCallBackInfo {

	private String city;
	private String latitude;
	private String longtitude;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongtitude() {
		return longtitude;
	}

	public void setLongtitude(String longtitude) {
		this.longtitude = longtitude;
	}
}
