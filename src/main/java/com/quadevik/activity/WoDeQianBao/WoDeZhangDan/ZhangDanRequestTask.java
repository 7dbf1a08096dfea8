/*
 * Sends one HTTP request for the bill list through BaseHttpTask and passes the raw response string
 * back to the activity's handleResponse.
 */
package com.quadevik.activity.WoDeQianBao.WoDeZhangDan;

import android.content.Context;

import com.quadevik.net.BaseHttpTask;

import java.util.Map;

class ZhangDanRequestTask extends BaseHttpTask {

	@Override
	protected void onResult(String jsonString) {
		activity.handleResponse(jsonString);
	}

	final WoDeZhangDanActivity activity;

	ZhangDanRequestTask(WoDeZhangDanActivity activity, Context context, String url, Map params, boolean needWaitingDialog) {
		super(context, url, params, needWaitingDialog);
		this.activity = activity;
	}
}
