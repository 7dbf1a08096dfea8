/*
 * Receives the outcome of a POST sent by HttpRequest with a Context and routes it back. On success
 * the URL is resolved again from the request object, and the body, URL and cache flag go to
 * handleResponse. On failure the request's onFailure hook gets the status code first, then a
 * message is chosen from the network check.
 */
package com.quadevik.cache;

import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ContextPostResponseHandler extends AsyncHttpResponseHandler {
	private final Context context;
	private final Object requestObject;
	private final boolean useCache;
	final HttpRequest request;
	
	ContextPostResponseHandler(HttpRequest httpRequest, Context context,
			Object requestObject, boolean useCache) {
		this.request = httpRequest;
		this.context = context;
		this.requestObject = requestObject;
		this.useCache = useCache;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
		LogUtils.logDebug(HttpRequest.TAG, "接口调用失败，非内部原因");
		LogUtils.logDebug(HttpRequest.TAG, "网络返回码：" + statusCode);
		// The base HttpRequest.onFailure does nothing; subclasses override it to react to the
		// status code.
		request.onFailure(statusCode);
		if (!HttpRequest.checkNetwork(request, this.context)) {
			ToastUtils.showToast("请检查您的网络连接！");
		} else {
			ToastUtils.showToast("未能成功连接服务器");
		}
		throwable.printStackTrace();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String url=request.resolveUrl(requestObject);
		request.handleResponse(statusCode, headers, responseBody, this.requestObject, url,this.useCache);
	}
}
