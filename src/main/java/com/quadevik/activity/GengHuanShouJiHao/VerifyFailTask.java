/*
 * Task whose start shows a warning that user verification failed and asks whether to resend the
 * code. Confirming posts message 2 through ResendConfirmClickListener; cancelling does nothing.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.app.AlertDialog;
import android.content.Context;

import com.quadevik.net.request.RegisterBaseTask;

import java.util.Map;

class VerifyFailTask extends RegisterBaseTask {
	final ShuRuXinShouJiHaoMaActivity activity;

	VerifyFailTask(final ShuRuXinShouJiHaoMaActivity activity, final Context context, final Map map) {
		super(context, map);
		this.activity = activity;
	}

	@Override
	public void execute2(final String... args) {
	}

	@Override
	public void start() {
		final AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
		localBuilder.setTitle("警告").setMessage("用户验证失败，是否重新发送验证码？").setPositiveButton(
				"确定", new ResendConfirmClickListener(this)).setNegativeButton(
				"取消", new CancelResendClickListener(this)).show();
	}

	@Override
	public void onError(final int code) {
		// Error codes are ignored; start is the only callback here that gives the user feedback.
		return;
	}
}
