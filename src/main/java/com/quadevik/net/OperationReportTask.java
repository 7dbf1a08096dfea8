/*
 * Sends the URL and params given at construction, with a progress dialog if asked, and forwards
 * the reply to the OperationReporter's callback.
 */
package com.quadevik.net;

import android.content.Context;

import java.util.Map;

/**
 * 执行操作上报的Task
 *
 */
class OperationReportTask extends BaseHttpTask {
	/**
	 * 上报Task的构造器
	 *@param 上报对象、上下文、请求URL
	 */
	OperationReportTask(OperationReporter o, Context context, String url,
			Map<String, Object> params, boolean showLoading) {
		super(context, url, params, showLoading);
		owner = o;
	}
	final OperationReporter owner;

	@Override
	protected void onResult(String responseText) {
		// A null callback means the reply is dropped.
		if (owner.callback != null) {
			owner.callback.onResult(responseText);
		}
	}
}
