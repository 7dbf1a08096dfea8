/*
 * Request bean naming a shop by a string ID, with a relative endpoint path kept in a static field
 * that every instance shares.
 */
package com.quadevik.dto.newactivity.requestDto;

/**
 * 请求获取店铺活动信息
 */
public class ActivityShopInfoRequestDto extends NewActivityRequestBaseDto {

	/**
	 * Static, so setHttpUrl changes the path for all instances at once.
	 */
	private static String httpUrl = "/limitedactivity/activityshopinfo";
	private String shopId;

	public String getShopId() {
		return shopId;
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public ActivityShopInfoRequestDto setShopId(String shopId) {
		this.shopId = shopId;
		return this;
	}

	public static String getHttpUrl() {
		return httpUrl;
	}

	public static void setHttpUrl(String httpUrl) {
		ActivityShopInfoRequestDto.httpUrl = httpUrl;
	}
}
