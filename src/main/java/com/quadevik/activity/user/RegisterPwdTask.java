/*
 * Loader for the register step. Its run hands the screen's phone and second password to
 * registerWithNetwork; its start and error hooks do nothing.
 */
package com.quadevik.activity.user;

import android.content.Context;

import com.quadevik.net.request.ListDataLoader;

import java.util.Map;

class RegisterPwdTask extends ListDataLoader {

	final RegisterPwdActivity activity;
	RegisterPwdTask(RegisterPwdActivity activity, Context context,
			Map params) {
		super(context, params);
		this.activity = activity;
	}

	@Override
	public void execute2(String... p) {
		// 进行注册的网络请求
		activity.registerWithNetwork(new String[]{activity.phone, activity.passWordStr2});
	}

	@Override
	public void start() {

	}

	@Override
	public void onError(int i) {

	}
}
