/*
 * Request bean carrying a shop ID and an agent ID as primitive longs, so either reads as 0 when
 * never set, with a static endpoint path.
 */
package com.quadevik.dto.newactivity.requestDto;

/**
 * 请求获取本店铺或扣车活动的折扣信息
 */
public class ShopOrActivityRequestDto extends NewActivityRequestBaseDto {

	/**
	 * Its path starts with a different prefix from the other request classes here; setHttpUrl
	 * replaces it class-wide.
	 */
	private static String httpUrl = "/newactivity/shoporactivity";
	
	private long shopId;//店铺id
	private long agentId;//经纪人id
	
	public static String getHttpUrl() {
		return httpUrl;
	}

	public static void setHttpUrl(String httpUrl) {
		ShopOrActivityRequestDto.httpUrl = httpUrl;
	}

	public long getShopId() {
		return shopId;
	}

	public void setShopId(long shopId) {
		this.shopId = shopId;
	}

	public long getAgentId() {
		return agentId;
	}

	public void setAgentId(long agentId) {
		this.agentId = agentId;
	}
}
