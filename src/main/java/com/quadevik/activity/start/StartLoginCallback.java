/*
 * Reacts to the outcomes of a LoginFlow started from StartActivity. A failed login opens
 * UserLoginActivity, and an unavailable network opens MainTabActivity to show locally stored data.
 * In both of those cases the Intent is stored in the activity's pendingIntent field and started,
 * and StartActivity is finished so it leaves the back stack. Empty login data is only logged, and
 * the preload, personal-info, car-friends and finish hooks do nothing.
 */
package com.quadevik.activity.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net.request.LoginFlow;

class StartLoginCallback extends LoginFlow {
	/**
	 * Owning start screen, whose TAG, context and pendingIntent fields are read and written
	 * directly.
	 */
	final StartActivity startActivity;
	
	StartLoginCallback(StartActivity activity, Context context,
			Activity paramActivity) {
		super(context, paramActivity);
		this.startActivity = activity;
	}

	@Override
	protected void onLoginFailed() {
		LogUtils.logDebug(startActivity.TAG,
				"用户登录失败————调至手动登录界面");
		startActivity.pendingIntent = new Intent(startActivity.context, UserLoginActivity.class);
		startActivity.startActivity(startActivity.pendingIntent);
		startActivity.finish();
	}

	/**
	 * 登录数据为空，只记录日志
	 */
	@Override
	protected void onInvalidInput() {
		LogUtils.logDebug(startActivity.TAG, "用户登录数据不能为空 ");
	}

	/**
	 * 网络不可用，读取本地原数据
	 */
	@Override
	protected void onOfflineLoad() {
		LogUtils.logDebug(startActivity.TAG,
				"网络不可用_进入主页面加载本地原数据 ");
		startActivity.pendingIntent = new Intent(startActivity, MainTabActivity.class);
		startActivity.startActivity(startActivity.pendingIntent);
		startActivity.finish();
	}

	@Override
	protected void onPreload() {
	}

	@Override
	protected void onPersonalInfoReady() {
	}

	@Override
	protected void onCarFriendsReady() {
	}

	@Override
	protected void onFinish() {
	}
}
