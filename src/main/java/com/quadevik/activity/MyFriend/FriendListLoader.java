/*
 * Starts a paged list HTTP request on construction and passes the raw response text to the
 * caller's callback through FriendListRequest. Unlike FansListLoader, it always sends a page
 * parameter.
 */
package com.quadevik.activity.MyFriend;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class FriendListLoader {
	private Context context = null;

	private String userId = "";

	public FriendListLoader(Context context, String userId, int page,
			FriendListCallback callback) {
		this.context = context;
		this.userId = userId;
		this.callback = callback;
		this.page = page;
		requestFriends();
	}

	/**
	 * Declared after the constructor but initialized before its body runs, so the value set there
	 * stays.
	 */
	FriendListCallback callback = null;

	/**
	 * Only a default; the one constructor always overwrites it.
	 */
	private int page = 1;

	public interface FriendListCallback {
		public void onResult(String jsonObject);
	}

	private void requestFriends() {

		Map<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("userId", userId);

		requestParams.put("page", page + "");

		String requestUrl = UrlConfig.mobileUrl + UrlConfig.fansFriendListPath;
		FriendListRequest task = new FriendListRequest(this, context, requestUrl,
				requestParams, false);
		task.execute("");
	}
}
