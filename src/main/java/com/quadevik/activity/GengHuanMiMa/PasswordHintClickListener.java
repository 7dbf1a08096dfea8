/*
 * Shows a fixed toast with the allowed password format whenever the old-password field is tapped;
 * the stored activity is not used.
 */
package com.quadevik.activity.GengHuanMiMa;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;

/** 第一个密码提示 */
class PasswordHintClickListener implements View.OnClickListener {
	final GengHuanMiMaActivity activity;
	PasswordHintClickListener(GengHuanMiMaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast("密码只允许输入6-20位数字字母和@符");
	}
}
