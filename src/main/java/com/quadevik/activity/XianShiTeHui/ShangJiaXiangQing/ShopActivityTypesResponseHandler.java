/*
 * Receives the shop's service items for ShopDetailActivity. On status 0 with a non-null object, it
 * stores the activity types as shopServices and the rank as selectedServiceIndex. It then calls
 * showShopServices, so both fields are set before drawing. Status 10020, any other status or a
 * null object leave the activity unchanged; failures go only to HttpRequest.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.cache.HttpRequest;

import org.apache.http.Header;

class ShopActivityTypesResponseHandler extends
		HttpRequest<ActivityShopInfoNewResponseDto> {
	ShopActivityTypesResponseHandler(ShopDetailActivity localShopDetailActivity) {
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
			// 服务项
			activity.shopServices = resultObject.getActivityTypes();
			activity.selectedServiceIndex = resultObject.getRank();
			activity.showShopServices();
			break;
		default:
			break;
		}
	}
	
	final ShopDetailActivity activity;
}
