/*
 * Receives the shop's car product types for ShopDetailActivity; failure and raw-response callbacks
 * defer to HttpRequest unchanged. On status 0 with a non-null object, the types pass through the
 * activity's filterCarProductTypes. The filtered list then replaces carProductTypes, and
 * showCarProducts draws it.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import com.quadevik.dto.newactivity.javabean.CarProductTypeModel;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.cache.HttpRequest;

import java.util.ArrayList;

import org.apache.http.Header;

class ShopCarTypesResponseHandler extends
		HttpRequest<ActivityShopInfoNewResponseDto> {
	ShopCarTypesResponseHandler(ShopDetailActivity localShopDetailActivity) {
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
		// Status 10020 and a null object return early; the switch then acts only on 0, so every
		// other status is ignored too.
		if (statusCode == 10020 || resultObject == null) {
			return;
		}
		switch (statusCode) {
		case 0:
			ArrayList<CarProductTypeModel> tempList = resultObject.getCarProductTypes();
			// The list passes through filterCarProductTypes before it is stored, and
			// showCarProducts then works from the stored list.
			activity.carProductTypes = activity.filterCarProductTypes(tempList);
			activity.showCarProducts();
			break;
		default:
			break;
		}
	}
	
	final ShopDetailActivity activity;
}
