/*
 * Forwards a successful POST response from sendRequest to the owning request's handleResponse,
 * with its tag and progress flag. A failure only logs the status and prints the error's stack
 * trace, so the request's subclass gets no callback.
 */
package com.quadevik.net;

import com.quadevik.common.log.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

@SuppressWarnings("deprecation")
class PostResponseHandler extends AsyncHttpResponseHandler {

	final BaseHttpRequest request;
	private final String tag;
	private final boolean showProgress;

	PostResponseHandler(BaseHttpRequest request, String tag, boolean showProgress) {
		this.request = request;
		this.tag = tag;
		this.showProgress = showProgress;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		LogUtils.logDebug(request.requestTag, "接口调用失败，非内部原因");
		LogUtils.logDebug(request.requestTag, "网络返回码：" + statusCode);
		
		LogUtils.logDebug(request.requestTag, "网络请求出现异常！");
		
		error.printStackTrace();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		request.handleResponse(statusCode, headers, responseBody, tag, showProgress);
	}

	

}
