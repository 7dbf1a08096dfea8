/*
 * Holds one fuel station for display: its distance, name, address and coordinates, plus up to
 * three fuel name/price pairs numbered 1 to 3. All values are strings with no defaults, so any
 * field that is never set reads back as null.
 */
package com.quadevik.model;

/**
 * 首页最近的加油站:距离、名称、地址、经纬度,以及三种油的名称和价格
 */
public class CarProfileModel {

	/**
	 * distance is kept as an already formatted string; this class keeps no unit and no numeric
	 * form of it.
	 */
	private String distance;
	private String address;
	private String name;
	private String oilName1;
	private String oilPrice1;
	private String oilName2;
	private String oilPrice2;
	private String oilName3;
	private String oilPrice3;
	/**
	 * Longitude and latitude are strings. A caller that needs them for maps must parse them
	 * itself, and parsing null or non-numeric text fails at that point.
	 */
	private String longitude;
	private String latitude;

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOilName1() {
		return oilName1;
	}

	public void setOilName1(String oilName1) {
		this.oilName1 = oilName1;
	}

	public String getOilPrice1() {
		return oilPrice1;
	}

	public void setOilPrice1(String oilPrice1) {
		this.oilPrice1 = oilPrice1;
	}

	public String getOilName2() {
		return oilName2;
	}

	public void setOilName2(String oilName2) {
		this.oilName2 = oilName2;
	}

	public String getOilPrice2() {
		return oilPrice2;
	}

	public void setOilPrice2(String oilPrice2) {
		this.oilPrice2 = oilPrice2;
	}

	public String getOilName3() {
		return oilName3;
	}

	public void setOilName3(String oilName3) {
		this.oilName3 = oilName3;
	}

	public String getOilPrice3() {
		return oilPrice3;
	}

	public void setOilPrice3(String oilPrice3) {
		this.oilPrice3 = oilPrice3;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
