/*
 * Request bean holding a shop ID and three integer codes, with a static endpoint path. All four
 * fields are primitives, so any value never set reads as 0 rather than null. The setters return
 * void, so calls cannot be chained.
 */
package com.quadevik.dto.newactivity.requestDto;

/**
 * 请求地图服务商折扣列表
 */
public class MapListRequestDto extends NewActivityRequestBaseDto {

	/**
	 * One path shared by all instances; setHttpUrl replaces it for every caller.
	 */
	private static String httpUrl = "/limitedactivity/maplist";
	
	private long shopId;//店铺ID
	/**
	 * The three codes are stored exactly as given, with no range check in this class.
	 */
	private int activityType;//活动类型
	private int carType;//车系类型
	private int serviceType;//服务类型
	
	public static String getHttpUrl() {
		return httpUrl;
	}

	public static void setHttpUrl(String httpUrl) {
		MapListRequestDto.httpUrl = httpUrl;
	}

	public long getShopId() {
		return shopId;
	}

	public void setShopId(long shopId) {
		this.shopId = shopId;
	}

	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public int getCarType() {
		return carType;
	}

	public void setCarType(int carType) {
		this.carType = carType;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}
}
