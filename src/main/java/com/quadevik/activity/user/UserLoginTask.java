/*
 * Connects the login screen to LoginFlow. login(phone, password) is inherited, and of the
 * overridden hooks only the invalid-input and offline-load ones do anything: each writes a debug
 * log under the activity's tag.
 */
package com.quadevik.activity.user;

import android.app.Activity;
import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.net.request.LoginFlow;

class UserLoginTask extends LoginFlow {
	
	final UserLoginActivity loginActivity;

	UserLoginTask(UserLoginActivity loginActivity, Context context, Activity activity) {
		super(context, activity);
		this.loginActivity = loginActivity;
	}

	@Override
	protected void onInvalidInput() {
		LogUtils.logDebug(loginActivity.tag, "用户登录数据不能为空 ");
	}

	@Override
	protected void onPreload() {
	}

	@Override
	protected void onOfflineLoad() {
		LogUtils.logDebug(loginActivity.tag, "网络不可用_进入主页面加载本地原数据 ");
	}

	@Override
	protected void onFinish() {
	}

	@Override
	protected void onPersonalInfoReady() {
	}

	@Override
	protected void onCarFriendsReady() {
	}

}
