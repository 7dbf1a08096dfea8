/*
 * Answers the forgot-password action of an EditTextDialog by starting DuanXinYanZhengActivity with
 * extra "type" set to 1. The DialogInterface click variant that the interface also requires runs
 * no code.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.DialogInterface;
import android.content.Intent;

import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.DuanXinYanZhengActivity;
import com.quadevik.dialog.EditTextDialog;

class GoToSmsVerifyListener implements EditTextDialog.ForgetPwdListener {

	GoToSmsVerifyListener(HuoDongPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	@Override
	public void onClick() {
		Intent intent = new Intent(activity.context, DuanXinYanZhengActivity.class);
		intent.putExtra("type", 1);
		activity.startActivity(intent);
	}
	
	final HuoDongPayActivity activity;

}
