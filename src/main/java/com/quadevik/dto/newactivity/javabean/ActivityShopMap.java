/*
 * Carries one merchant for the new-activity shop map: ID, name, coordinates and distance as
 * strings, plus an integer popularity, all through plain accessors.
 */
package com.quadevik.dto.newactivity.javabean;

/**
 * 新活动商户地图上的一个商户
 */
public class ActivityShopMap {

	private String shopId;
	private String shopName;
	/**
	 * Latitude and longitude stay strings, so callers must parse them before numeric use, and an
	 * unset value is null.
	 */
	private String latitude;
	private String longitude;
	private String distence;
	private int popularity;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getDistence() {
		return distence;
	}

	public void setDistence(String distence) {
		this.distence = distence;
	}

	public int getPopularity() {
		return popularity;
	}

	public void setPopularity(int popularity) {
		this.popularity = popularity;
	}
}
