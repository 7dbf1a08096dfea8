/*
 * Handles the new-password submission that VerifyCodeTask's constructor sends; start shows a
 * failure dialog, and onError branches on the reply code.
 */
package com.quadevik.activity.MiMaZhaoHui;

import android.content.Context;

import com.quadevik.dialog.ConfirmDialog;

import java.util.Map;

class ResetPasswordTask extends VerifyCodeTask {
	final WanChengMiMaZhaoHuiActivity activity;

	ResetPasswordTask(WanChengMiMaZhaoHuiActivity activity, Context context,
			Map<String, Object> params) {
		super(context, params);
		this.activity = activity;
	}

	@Override
	public void start() {
		ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(
				context);
		dialogBuilder.setTitle("提示");
		dialogBuilder.setMessage("新密码确认失败！");
		dialogBuilder.setPositiveButton("确定", null);
		ConfirmDialog confirmDialog = dialogBuilder.create();
		confirmDialog.show();
	}

	@Override
	public void execute2(String... results) {
	}

	@Override
	public void onError(int code) {
		// Code 0 means the password was accepted, so the app logs in with the phone and the new
		// password; any other code shows the failure dialog.
		switch (code) {
		case 0:
			activity.submitPasswordVerify(new String[] { activity.phone,
					activity.password2 });
			return;
		default:
			start();
			break;
		}
	}

}
