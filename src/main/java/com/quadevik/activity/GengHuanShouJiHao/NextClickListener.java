/*
 * Checks the phone-change form in a fixed order: all fields filled, password equal to the stored
 * one, both new numbers equal, number format valid. It shows the message of the first check that
 * fails, and calls requestPhoneChange only when all pass.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.view.View;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.device.DeviceInfo;

/** 点击下一步 */
class NextClickListener implements View.OnClickListener {
	final GengHuanShouJiHaoActivity activity;

	NextClickListener(GengHuanShouJiHaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The trimmed password is stored on the activity rather than in a local variable, so it
		// stays there after this click.
		activity.inputPassword = activity.passwordInput.getText().toString().trim();
		String newPhone = activity.newPhoneInput.getText().toString().trim();
		String confirmPhone = activity.confirmPhoneInput.getText().toString().trim();

		// 信息不完整
		if (StringUtils2.isNullOrPlaceholder(activity.inputPassword) || StringUtils2.isNullOrPlaceholder(newPhone) || StringUtils2.isNullOrPlaceholder(confirmPhone)) {
			ToastUtils.showToast("请填完信息后再提交！");
			return;
		}

		// 密码错误验证
		if (!activity.inputPassword.equals(activity.password)) {
			ToastUtils.showToastResId(R.string.PassWordIsErr);
			return;
		}

		// 两次新号码不一致
		if (!newPhone.equals(confirmPhone)) {
			ToastUtils.showToastResId(R.string.NewPhoneIsErr);
			return;
		}

		// 非正确号码
		if (!DeviceInfo.isPhoneNumber(newPhone)) {
			ToastUtils.showToastResId(R.string.NotPhone);
			return;
		}

		// 确认更改手机号码
		activity.requestPhoneChange(newPhone);
	}
}
