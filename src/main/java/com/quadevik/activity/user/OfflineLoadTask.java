/*
 * Runs the shared login flow after registration with mostly empty hooks. Only the invalid-input
 * and offline hooks log a debug line; the other steps do nothing here.
 */
package com.quadevik.activity.user;

import android.app.Activity;
import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.net.request.LoginFlow;

class OfflineLoadTask extends LoginFlow {

final RegisterPwdActivity registerPwdActivity;
/**
 * The register screen is kept alongside the context and activity that are passed to the base flow.
 */
OfflineLoadTask(RegisterPwdActivity registerPwdActivity, Context context,
              Activity activity) {
	super(context, activity);
	this.registerPwdActivity = registerPwdActivity;
}


@Override
protected void onInvalidInput() {
	LogUtils.logDebug("XinWanChengZhuCeActivity", "用户登录数据不能为空 ");
}

@Override
protected void onOfflineLoad() {
	//网络不可用_进入主页面加载本地原数据
	LogUtils.logDebug("XinWanChengZhuCeActivity", "网络不可用_进入主页面加载本地原数据 ");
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
