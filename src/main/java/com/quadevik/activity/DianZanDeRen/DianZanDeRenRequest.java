/*
 * HTTP task for the like list. It wraps the raw response in a one-element array for its owning
 * task's handleResponse, so params[0] there is the response body.
 */
package com.quadevik.activity.DianZanDeRen;

import android.content.Context;

import com.quadevik.net.BaseHttpTask;

import java.util.Map;

	/**
	 * 点赞的人列表请求
	 */
class DianZanDeRenRequest extends BaseHttpTask {
	private final DianZanDeRenBaseTask task;
		
	DianZanDeRenRequest(DianZanDeRenBaseTask taskInput,Context context, String urlPath, Map<String, Object> parameters, boolean needEncrypt) {
		super(context, urlPath, parameters, needEncrypt);
		this.task = taskInput;
	}
	@Override
	protected void onResult(String result) {
		// The owning task's protected method is reachable because both classes share a package.
		task.handleResponse(new String[] {result});
	}
}
