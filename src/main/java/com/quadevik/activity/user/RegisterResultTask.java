/*
 * Phone verification task for the register screen. execute2 forwards its results to the next step,
 * while the start and error hooks are empty.
 */
package com.quadevik.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quadevik.net.request.PhoneVerifyBaseTask;

import java.util.Map;

/**
 * 成功后带着手机号、userId 和 UUId 进入设置密码页面
 */
class RegisterResultTask extends PhoneVerifyBaseTask {

	final UserRegisterActivity activity;
	private final String phone;

	RegisterResultTask(UserRegisterActivity activity, Context context,
                              Map params, String phone) {
		super(context, params);
		this.activity = activity;
        this.phone = phone;
	}

	@Override
	public void execute2(String... p) {
		// p must hold at least two values, userId first and UUId second; with fewer, the index
		// access throws ArrayIndexOutOfBoundsException.
		String userId = p[0];
		String UUId = p[1];
		Intent intent = new Intent(context, RegisterPwdActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("Phone", phone);
		bundle.putString("userId", userId);
		bundle.putString("UUId", UUId);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// Finishing after starting the next screen removes the register screen from the back
		// stack.
		activity.finish();

	}

	@Override
	public void onError(int i) {

	}

	@Override
	public void start() {

	}
}
