/*
 * Query for the activity shop map, holding city, activity type, car type and service type, with
 * one endpoint URL kept in a static field.
 */
package com.quadevik.dto.newactivity.requestDto;

import com.quadevik.common.config.UrlConfig;

/**新活动地图
 * 
 *
 */
public class ActivityShopMapRequestDto extends NewActivityRequestBaseDto {

	private String activityCity;
	private long   activityType;
	private String carType;
	private int serviceType;
	
	
	public String getActivityCity() {
		return activityCity;
	}

	public void setActivityCity(String activityCity) {
		this.activityCity = activityCity;
	}

	public long getActivityType() {
		return activityType;
	}

	public void setActivityType(long activityType) {
		this.activityType = activityType;
	}

	public String getCarType() {
		return carType;
	}
	
	
	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	/**
	 * Static, so the URL is built once when the class loads and every instance shares it.
	 */
	private static String httpUrl=UrlConfig.newActivityMobileUrl+"/limitedactivity/activityshopmap";//获取活动地图

	public static String getHttpUrl() {
		return httpUrl;
	}

	/**
	 * Although called on an instance, this replaces the URL that all instances and the static
	 * getHttpUrl return.
	 */
	public void setHttpUrl(String httpUrl) {
		ActivityShopMapRequestDto.httpUrl = httpUrl;
	}
	
	
	
}
