/*
 * Serializable holder for a car's location, with coordinates, address, province, city and area,
 * plus a status and start and end times. Every field is a String, so callers parse coordinates and
 * times themselves, and nothing here checks their format.
 */
package com.quadevik.activity.paonanxiche.location;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance travel in an Intent or Bundle extra, and the state of
 * every field goes with it.
 */
public class LocationModel implements Serializable {

	/**
	 * Longitude as text; it must be parsed before any math.
	 */
	private String carLongitude;

	private String carLatitude;

	private String address;

	private String provinceName;

	private String cityName;

	private String areaName;

	private String locStatus;

	private String locStartTime;

	private String locEndTime;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCarLongitude() {
		return carLongitude;
	}

	public void setCarLongitude(String carLongitude) {
		this.carLongitude = carLongitude;
	}

	public String getCarLatitude() {
		return carLatitude;
	}

	public void setCarLatitude(String carLatitude) {
		this.carLatitude = carLatitude;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getLocStatus() {
		return locStatus;
	}

	public void setLocStatus(String locStatus) {
		this.locStatus = locStatus;
	}

	public String getLocStartTime() {
		return locStartTime;
	}

	public void setLocStartTime(String locStartTime) {
		this.locStartTime = locStartTime;
	}

	public String getLocEndTime() {
		return locEndTime;
	}

	public void setLocEndTime(String locEndTime) {
		this.locEndTime = locEndTime;
	}

}
