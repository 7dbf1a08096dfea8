/*
 * Starts a list HTTP request as soon as it is constructed and hands the raw response text to a
 * callback supplied by the caller. Each constructor stores the context, user id, callback and, if
 * given, page, then calls requestFans. requestFans builds the parameter map and runs a
 * FansListRequest, which reads this object's callback field when the response arrives.
 */
package com.quadevik.activity.MyFriend;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class FansListLoader {
	private Context context = null;

	private String userId = "";

	public FansListLoader(Context context, String userId, int page,
			FansListCallback callback) {
		this.context = context;
		this.userId = userId;
		this.callback = callback;
		this.page = page;
		requestFans();
	}

	/**
	 * This constructor leaves page at its initializer, so the request carries only userId.
	 */
	public FansListLoader(Context context, String userId,
			FansListCallback callback) {
		this.context = context;
		this.userId = userId;
		this.callback = callback;
		requestFans();
	}

	/**
	 * Field initializers run before any constructor body, so these later declarations do not
	 * overwrite the callback and page set there.
	 */
	FansListCallback callback = null;

	// 10000 means no page parameter is sent
	private int page = 10000;

	public interface FansListCallback {
		public void onResult(String jsonObject);
	}

	private void requestFans() {

		Map<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("userId", userId);
		if (page != 10000) {
			requestParams.put("page", page + "");
		}

		String requestUrl = UrlConfig.mobileUrl + UrlConfig.friendListPath;

		FansListRequest task = new FansListRequest(this, context, requestUrl,
				requestParams, false);
		task.execute("");
	}
}
