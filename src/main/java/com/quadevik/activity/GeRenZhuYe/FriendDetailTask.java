/*
 * Requests friend details from a URL chosen by the caller and hands the raw reply straight to the
 * activity's handleServerResponse. Even a null or failed reply is passed on, so all parsing and
 * error display happen in the activity.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

class FriendDetailTask extends BaseHttpTask {
	final XiangXiZiLiaoActivity activity;
	private final String friendId;
	private final String apiUrl;
	
	@Override
	protected void setRequest(String API, Map<String, Object> params) {
		String API2 = apiUrl;
		Map<String, Object> params2 = new HashMap<String, Object>();
		params2.put("userId", activity.myUserId);
		// friendId is sent only when it is not null or a placeholder; otherwise the request
		// carries userId alone.
		if (!StringUtils2.isNullOrPlaceholder(friendId)) {
			params2.put("friendId", friendId);
		}
		super.setRequest(API2, params2);
	}
	
	@Override
	protected void onResult(String result) {
        LogUtils.logDebug(activity.tag, "好友详细信息：result = " + result);
        activity.handleServerResponse(result);
	}

	FriendDetailTask(XiangXiZiLiaoActivity activity,
			Context context,
			String friend,
			String apiUrl) {
		super(context);
		this.activity = activity;
		this.friendId = friend;
		this.apiUrl = apiUrl;
	}
}
