/*
 * Posts a ShareSubmitter's fields to the operation endpoint and hands the reply to its callback.
 */
package com.quadevik.net;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送备注信息
 *
 */
class RemarkSubmitTask extends BaseHttpTask {
	RemarkSubmitTask(ShareSubmitter o, Context context, boolean loading) {
		super(context, loading);
		owner = o;
	}
	final ShareSubmitter owner;

	@Override
	protected void setRequest(String url, Map<String, Object> ignore) {
		// Fields map to keys as follows: shopId to id, shareMethod to city, type to operMethod,
		// count to operType, and title to remarkMsg.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", owner.shopId);
		params.put("city", owner.shareMethod);
		params.put("operMethod", owner.type);
		params.put("operType", owner.count);
		params.put("remarkMsg", owner.title);
		url=UrlConfig.appTestServerUrl + UrlConfig.operationPath;
		super.setRequest(url, params);
	}

	/**
	 * The callback must be non-null, and it is cleared after use.
	 */
	@Override
	protected void onResult(String responseText) {	
		/** 返回的请求 */
		owner.callback.onResult(responseText);
		/** 回调置为null处理 */
		owner.callback = null;
	}
}
