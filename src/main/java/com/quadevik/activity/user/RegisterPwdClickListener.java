/*
 * Submits the password step of registration. It reads and trims both fields, checks length,
 * emptiness and match, hides the keyboard, then registers userId with the second password.
 */
package com.quadevik.activity.user;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;

class RegisterPwdClickListener  implements View.OnClickListener{

	final RegisterPwdActivity activity;
	RegisterPwdClickListener(RegisterPwdActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.passwordStr = activity.passwordEdit.getText().toString().trim();
		activity.passWordStr2 = activity.Password2Edit.getText().toString().trim();

		// 验证密码长度
		if(activity.passwordStr.length() < 6 || activity.passwordStr.length() > 20)
		{
			ToastUtils.showToast("密码长度为6 ~ 20位");
			return;
		}
		// ①密码检测
		if (StringUtils2.isNullOrPlaceholder(activity.passwordStr) || StringUtils2.isNullOrPlaceholder(activity.passWordStr2)) {
			ToastUtils.showToast("密码不能为空！");
			return;
		}
		// ②密码检测
		if (!activity.passwordStr.equals(activity.passWordStr2)) {
			ToastUtils.showToast("两次密码不一致!");
		} else {
			InputMethodManager imm = (InputMethodManager) activity
			.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive() && activity.getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}

			activity.register(new String[]{activity.userId, activity.passWordStr2});


		}

	}

}
