/*
 * Handles the result of the phone check started by PhoneRequestTask; SendCodeTask passes every
 * parsed server code, success included, to onError.
 */
package com.quadevik.activity.MiMaZhaoHui;

import android.content.Context;

import com.quadevik.dialog.ConfirmDialog;

import java.util.Map;

class PhoneCheckTask extends PhoneRequestTask {
	final MiMaZhaoHuiActivity activity;

	PhoneCheckTask(MiMaZhaoHuiActivity activity, Context context,
			Map<String, Object> params) {
		super(context, params);
		this.activity = activity;
	}

	@Override
	public void start() {
	}

	@Override
	public void onError(int code) {
		// Code 0 goes on to a find_password code request and 112 asks whether to register instead;
		// any other code, including -1 for a bad reply, does nothing.
		switch (code) {
		case 0:
			activity.interfaceName = "find_password";
			activity.requestResetPassword(activity.phone);
			break;
		case 112:
			ConfirmDialog.ConfirmDialogBuilder comfirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(
					context);
			comfirmDialogBuilder
					.setMessage("此号码还没有注册！")
					.setPositiveButton("继续注册", new RegisterConfirmListener(this))
					.setNegativeButton("还是算了", new CancelListener(this))
					.create().show();
			break;
		}
	}

	@Override
	public void execute2(String... results) {
	}

}
