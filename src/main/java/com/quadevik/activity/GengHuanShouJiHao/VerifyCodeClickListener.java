/*
 * Click handler for the verify button. It reads the typed code with surrounding spaces trimmed; if
 * StringUtils2 reports it as null or a placeholder, it shows a toast and stops. Otherwise it
 * passes the activity's phone, userId and the code to submitAccount.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;

class VerifyCodeClickListener implements android.view.View.OnClickListener {
	final ShuRuXinShouJiHaoMaActivity activity;

	VerifyCodeClickListener(final ShuRuXinShouJiHaoMaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final String smsCode = activity.codeInput.getText().toString().trim();
		if (StringUtils2.isNullOrPlaceholder(smsCode)) {
			ToastUtils.showToast("请输入验证码！");
			return;
		}
		activity.submitAccount(activity.phone, activity.userId, smsCode);
	}
}
