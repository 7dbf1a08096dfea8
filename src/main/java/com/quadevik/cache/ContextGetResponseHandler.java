/*
 * Receives the outcome of a GET sent by HttpRequest with a Context. On success it passes the raw
 * body, the original request object and the cache flag back to HttpRequest.handleResponse, with
 * the URL resolved again from that object. On failure it only logs, picks a user message from the
 * network check and prints the stack trace.
 */
package com.quadevik.cache;

import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ContextGetResponseHandler extends AsyncHttpResponseHandler
{
	final HttpRequest request;
	private final Context context;
	private final Object requestObject;
	private final boolean useCache;
	ContextGetResponseHandler(HttpRequest httpRequest, Context context,
			Object request, boolean useCache)
	{
		this.request = httpRequest;
		this.context = context;
		this.requestObject = request;
		this.useCache = useCache;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable throwable) {
		LogUtils.logDebug(HttpRequest.TAG, "接口调用失败，非内部原因");
		LogUtils.logDebug(HttpRequest.TAG, "网络返回码：" + statusCode);
		// checkNetwork needs the stored context; a false result means there is no active network,
		// so the message names the connection rather than the server.
		if (!HttpRequest.checkNetwork(request, this.context)) {
			ToastUtils.showToast("请检查您的网络连接！");
		} else {
			ToastUtils.showToast("未能成功连接服务器");
		}
		throwable.printStackTrace();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		request.handleResponse(statusCode, headers, responseBody,
				this.requestObject, request.resolveUrl(this.requestObject), this.useCache);
	}
}
