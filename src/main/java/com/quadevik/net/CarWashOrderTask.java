/*
 * Posts page and pageSize from the owning CarWashOrderQuery to a URL built from the test server
 * base and a string resource, then hands the reply to the owner's callback.
 */
package com.quadevik.net;

import android.content.Context;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 洗车订单判断
 * 
 * 
 */
class CarWashOrderTask extends BaseHttpTask {

	CarWashOrderTask(CarWashOrderQuery o, Context context, boolean loading) {
		super(context, loading);
		owner = o;
	}
	final CarWashOrderQuery owner;

	@Override
	protected void setRequest(String ignoredUrl, Map<String, Object> ignoredParams) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", owner.page);// 页数
		params.put("pageSize", owner.pageSize);// 页面大小
		String url=UrlConfig.appTestServerUrl+ QuadevikApplication.getInstance().getResources().getString(R.string.carwashorder_list_url);
		super.setRequest(url, params);
	}

	@Override
	protected void onResult(String responseText) {
		// The callback must be non-null, and it is released after this single delivery.
		owner.callback.onResult(responseText);
		owner.callback = null;

	}
}
