/*
 * Response handler for BaseHttpRequest.postRequest, which passes success to the request's
 * handleResponse with the stored tag and progress flag. On failure it logs the status and shows a
 * toast. The text is one message when the device has no active network and another when a network
 * exists but the server call failed.
 */
package com.quadevik.net;

import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

@SuppressWarnings("deprecation")
class JsonPostResponseHandler extends AsyncHttpResponseHandler {

	final BaseHttpRequest request;
	private final String tag;
	private final Context context;
	private final boolean showProgress;

	JsonPostResponseHandler(BaseHttpRequest request, Context context, String tag, boolean showProgress) {
		this.request = request;
		this.context = context;
		this.tag = tag;
		this.showProgress = showProgress;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		LogUtils.logDebug(request.requestTag, "接口调用失败，非内部原因");
		LogUtils.logDebug(request.requestTag, "网络返回码：" + statusCode);
		
		if (!request.isNetworkAvailable(context)) {
			ToastUtils.showToast("请检查您的网络连接！");

		} else {
			
			ToastUtils.showToast("未能成功连接服务器");
		}
		error.printStackTrace();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		request.handleResponse(statusCode, headers, responseBody, tag, showProgress);
	}

	

}
