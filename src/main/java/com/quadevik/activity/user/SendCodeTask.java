/*
 * Request task for the verification code. On execute2 it sends message 0 to the activity's
 * RegisterHandler, which starts the 90-second countdown. start and onError are empty, so an error
 * leaves the screen unchanged.
 */
package com.quadevik.activity.user;

import android.content.Context;

import com.quadevik.net.request.RegisterBaseTask;

import java.util.Map;

/** 注册时发送手机验证码 */
class SendCodeTask extends RegisterBaseTask {
	
	final UserRegisterActivity activity;

	SendCodeTask(UserRegisterActivity activity, Context context, Map<String, Object> additionalRequestHeaders) {
		super(context, additionalRequestHeaders);
		this.activity = activity;
	}

	//执行
	@Override
	public void execute2(String... params) {
		activity.handler.sendEmptyMessage(0); //发送验证码倒计时启动
	}

	@Override
	public void start() {
	}

	@Override
	public void onError(int errorCode) {
	}

}
