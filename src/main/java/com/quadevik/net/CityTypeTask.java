/*
 * Posts city and cityType from the owning CityTypeQuery to UrlConfig.apiInfoPath and passes the
 * raw reply to its callback.
 */
package com.quadevik.net;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 按城市及类型查询的Task
 */
class CityTypeTask extends BaseHttpTask {

	CityTypeTask(CityTypeQuery o, Context context, boolean loading) {
		super(context, loading);
		owner = o;
	}
	final CityTypeQuery owner;

	@Override
	protected void setRequest(String ignoredUrl, Map<String, Object> ignoredParams) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("city", owner.city);// 城市
		params.put("cityType", owner.cityType);
		String url=UrlConfig.appTestServerUrl + UrlConfig.apiInfoPath;
		super.setRequest(url, params);
	}

	@Override
	protected void onResult(String responseText) {
		// The callback must be non-null, and it is cleared after this one delivery.
		owner.callback.onResult(responseText);
		owner.callback = null;

	}
}
