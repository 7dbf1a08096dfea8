/*
 * Callback for the POST variant that has no Context. On success it resolves the URL from the
 * request object and hands the body, URL and cache flag to HttpRequest.handleResponse. On failure
 * it only logs and prints the stack trace, so neither onFailure nor onResult reaches the subclass.
 */
package com.quadevik.cache;

import com.quadevik.common.log.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class PostResponseHandler extends AsyncHttpResponseHandler
{
	final HttpRequest request;
	private final boolean useCache;
	private final Object requestObject;

	PostResponseHandler(HttpRequest httpRequest, Object request, boolean useCache)
	{
		this.request = httpRequest;
		this.requestObject = request;
		this.useCache = useCache;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable throwable) {
		LogUtils.logDebug(HttpRequest.TAG, "接口调用失败，非内部原因");
		LogUtils.logDebug(HttpRequest.TAG, "网络返回码：" + statusCode);
		LogUtils.logDebug(HttpRequest.TAG, "网络请求出现异常！");
		throwable.printStackTrace();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String url = this.request.resolveUrl(this.requestObject);
		this.request.handleResponse(statusCode, headers, responseBody, this.requestObject, url,
				this.useCache);
	}
}
