/*
 * Receives the shop's activity list for ShopDetailActivity, while failure and raw-response
 * callbacks only pass through to HttpRequest. A result is used only when its status is 0 and the
 * parsed object is not null. The activities are stored on the activity first, then
 * showShopActivities draws them. Status 10020, any other status and a null object change nothing.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.cache.HttpRequest;

import org.apache.http.Header;

class ShopActivitiesResponseHandler extends
		HttpRequest<ActivityShopInfoNewResponseDto> {
	ShopActivitiesResponseHandler(ShopDetailActivity localShopDetailActivity) {
		activity = localShopDetailActivity;
	}
	
	@Override
	protected void onFailure(int statusCode) {
		super.onFailure(statusCode);
	}
	
	@Override
	protected void handleResponse(int statusCode, Header[] headers,
			byte[] responseBody, Object url, String jsonBody, boolean isCache) {
		super.handleResponse(statusCode, headers, responseBody, url,
				jsonBody, isCache);
	}
	
	@Override
	protected void onResult(int statusCode,
			ActivityShopInfoNewResponseDto resultObject) {
		if (statusCode == 10020 || resultObject == null) {
			return;
		}
		switch (statusCode) {
		case 0:
			// 添加活动
			activity.shopActivities = resultObject.getActivities();
			activity.showShopActivities();
			break;
		default:
			break;
		}
	}
	
	final ShopDetailActivity activity;
}
