/*
 * Send-code click: stores the trimmed phone on the activity, rejects an empty entry with a toast,
 * and otherwise calls sendPhoneCheck.
 */
package com.quadevik.activity.MiMaZhaoHui;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.EmptyCheck;
import com.quadevik.common.text.StringUtils2;

class SendCodeClickListener implements View.OnClickListener {
	final MiMaZhaoHuiActivity activity;

	SendCodeClickListener(MiMaZhaoHuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phone = activity.et_user_phone.getText().toString().trim();
		if (StringUtils2.isNullOrPlaceholder(activity.phone)) {
			ToastUtils.showToast("手机号码不能为空！");
		} else if (!EmptyCheck.isNotEmpty(activity.phone)) {
			ToastUtils.showToast("此号码不存在!");
		} else {
			activity.sendPhoneCheck(activity.phone);

		}
	}
}
