/*
 * Code-request task built by requestResetPassword. Only its success callback does work, posting
 * message 0 so that CountdownHandler starts the 90-second countdown.
 */
package com.quadevik.activity.MiMaZhaoHui;

import android.content.Context;

import com.quadevik.net.request.RegisterBaseTask;

import java.util.Map;

class ResetRequestTask extends RegisterBaseTask {
	final MiMaZhaoHuiActivity activity;

	ResetRequestTask(MiMaZhaoHuiActivity activity, Context context,
			Map<String, Object> params) {
		super(context, params);
		this.activity = activity;
	}

	@Override
	public void start() {
	}

	@Override
	public void execute2(String... results) {
		activity.countdownHandler.sendEmptyMessage(0);
	}

	@Override
	public void onError(int code) {
	}

}
