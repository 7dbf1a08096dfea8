/*
 * HTTP task for FansListLoader: whatever text BaseHttpTask passes to onResult goes unchanged to
 * the loader's callback, which the loader sets before starting the task.
 */
package com.quadevik.activity.MyFriend;

import android.content.Context;

import com.quadevik.net.BaseHttpTask;

import java.util.Map;

class FansListRequest extends BaseHttpTask {
	final FansListLoader loader;

	FansListRequest(FansListLoader loader, Context context, String requestUrl,
			Map<String, String> requestParams, boolean flag) {
		super(context, requestUrl, requestParams, flag);
		this.loader = loader;
	}

	@Override
	protected void onResult(String jsonObject) {
		loader.callback.onResult(jsonObject);
	}

}
