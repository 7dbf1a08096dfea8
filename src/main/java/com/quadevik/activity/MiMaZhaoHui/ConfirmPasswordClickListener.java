/*
 * Checks the two new-password fields on the confirm click. When they pass, it hides the keyboard
 * and hands the second entry and the stored phone to submitNewPassword.
 */
package com.quadevik.activity.MiMaZhaoHui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;

class ConfirmPasswordClickListener implements View.OnClickListener {
	final WanChengMiMaZhaoHuiActivity activity;

	ConfirmPasswordClickListener(WanChengMiMaZhaoHuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimmed values are stored on the activity because ResetPasswordTask later reads
		// password2 from there for the follow-up login.
		activity.password1 = activity.et_password_1.getText().toString().trim();
		activity.password2 = activity.et_password_2.getText().toString().trim();
		/**
		 * 判断密码长度 密码长度为6-20为
		 */
		if ((activity.password1.length() < 6 || activity.password1.length() > 20)) {
			// The bounds are inclusive: 6 and 20 characters pass, while "abc12" (5 characters) or
			// a 21-character entry stops here.
			ToastUtils.showToast("密码长度为6 ~ 20位");
			return;
		}
		if (StringUtils2.isNullOrPlaceholder(activity.password1)
				|| StringUtils2.isNullOrPlaceholder(activity.password2)) {
			ToastUtils.showToast("密码不能为空！");
			return;
		}

		if (!activity.password1.equals(activity.password2)) {
			ToastUtils.showToast("两次密码不一致!");
			return;
		}
		// The keyboard is hidden only when the input method is active and a view holds focus,
		// since getCurrentFocus can return null.
		InputMethodManager m = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (m.isActive() && activity.getCurrentFocus() != null) {
			m.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		activity.submitNewPassword(activity.password2, activity.phone);
	}
}
