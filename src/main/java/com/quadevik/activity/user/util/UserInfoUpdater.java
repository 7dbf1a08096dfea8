/*
 * Sends profile edits to the server and launches the login screen. Each update method builds a
 * parameter map and hands it to a task subclass that carries the same value and user id. When the
 * server accepts a change, the task mirrors it into the local USER table. Requests run
 * asynchronously through BaseHttpTask.execute, so the local row changes only after the reply
 * arrives, not when the method returns.
 */
package com.quadevik.activity.user.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.UserInfo;
import com.quadevik.p.AppState;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoUpdater {

	/**
	 * The four request codes form a consecutive run: 1210 sex, 1211 pet name, 1212 description,
	 * 1213 background.
	 */
	public static final int REQUEST_SEX = 1210;

	public static final int REQUEST_PET_NAME = REQUEST_SEX + 1;

	public static final int REQUEST_DESCRIPTION = REQUEST_PET_NAME + 1;

	public static final int REQUEST_BACKGROUND = REQUEST_DESCRIPTION + 1;

	public static final int REQUEST_LOGIN = 15518;

	/**
	 * Sex, pet name and description all post to this one edit endpoint and differ only in the JSON
	 * key.
	 */
	private static final String UPDATE_USER_URL = UrlConfig.mobileUrl + UrlConfig.editInfomationPath;

	private static final String UPDATE_BACKGROUND_URL = UrlConfig.mobileUrl + UrlConfig.updateUserHeadPath;

	/**
	 * Logged in means the stored user id differs from AppState.guestUserId; the id is read
	 * into a local before clear().
	 */
	public static boolean hasUserLoggedIn(Context context) {
		UserInfo userInfo = new UserInfo();
		userInfo.loadLastLoginUser();
		String userId = userInfo.userId;
		userInfo.clear();
		// A null stored id also counts as logged in, because equals(null) returns false.
		return !AppState.guestUserId.equals(userId);
	}

	/**
	 * Sets the AppState activity fields first, because YouKeLoginHelper treats a non-null
	 * currentActivity as a screen to return to. The result comes back to the fragment under
	 * REQUEST_LOGIN.
	 */
	public static void startLogin(Activity activity, Fragment fragment) {
		AppState.appContext = activity;
		AppState.currentActivity = activity;
		Intent intent = new Intent(activity, UserLoginActivity.class);
		fragment.startActivityForResult(intent, REQUEST_LOGIN);
		LogUtils.logDebugFor(activity, "startActivity(intentYouKeDengLuActivity);");
	}

	/**
	 * The request body is {"user": {"sex": value, "userId": userId}}. If building the JSON fails,
	 * no request is sent.
	 */
	public static void updateSex(Activity activity, Fragment fragment, final String value, final String userId) {
		String key = "sex";
		JSONObject messages = new JSONObject();
		try {
			messages.put(key, value);
			messages.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("user", messages);

		// The activity serves as the task's Context. The same value and userId are passed again so
		// the local row can be updated once the reply arrives.
		BaseHttpTask httpTask = new SexUpdateTask(activity, UPDATE_USER_URL, param, false, value, userId);
		httpTask.execute("");
	}

	/**
	 * Same shape as updateSex, with the key "petName"; the local copy goes to user_nickname.
	 */
	public static void updatePetName(Activity activity, Fragment fragment, final String value, final String userId) {
		String key = "petName";
		JSONObject messages = new JSONObject();
		try {
			messages.put(key, value);
			messages.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("user", messages);

		BaseHttpTask httpTask = new NickNameUpdateTask(activity, UPDATE_USER_URL, param, false, value, userId);
		httpTask.execute("");
	}

	/**
	 * Same shape, with the key "personalDiscrip"; the local copy goes to user_motto.
	 */
	public static void updateDescription(Activity activity, Fragment fragment, final String value, final String userId) {
		String key = "personalDiscrip";
		JSONObject messages = new JSONObject();
		try {
			messages.put(key, value);
			messages.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("user", messages);

		BaseHttpTask httpTask = new MottoUpdateTask(activity, UPDATE_USER_URL, param, false, value, userId);
		httpTask.execute("");
	}

	/**
	 * Unlike the other updates, this sends backgroundPic at the top level to a separate endpoint
	 * with no userId. The userId is used only for the local row update.
	 */
	public static void updateBackground(Activity activity, Fragment fragment, final String value, final String userId) {
		String key = "backgroundPic";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put(key, value);

		BaseHttpTask httpTask = new BackgroundUpdateTask(activity, UPDATE_BACKGROUND_URL, param, false, value, userId);
		httpTask.execute("");
	}
}
