/*
 * Request parameters for one shop's basic info: the shop id, plus an endpoint URL that each new
 * instance builds from UrlConfig's test server URL and shop-info path.
 */
package com.quadevik.dto.newactivity.requestDto;

import com.quadevik.common.config.UrlConfig;

/**新活动商户信息请求
 * 
 *
 */
public class ActivityShopInfoNewRequestDto extends NewActivityRequestBaseDto {

	private String shopId;
	private String httpUrl=UrlConfig.appTestServerUrl+UrlConfig.shopBasicInfoPath;
	
	
	public String getShopId() {
		return shopId;
	}

	/**
	 * Returns this so calls can be chained; setHttpUrl returns nothing.
	 */
	public ActivityShopInfoNewRequestDto setShopId(String shopId) {
		this.shopId = shopId;
		return this;
	}

	public String getHttpUrl() {
		return httpUrl;
	}

	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}
	
	
	
	
}
