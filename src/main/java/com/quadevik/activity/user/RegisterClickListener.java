/*
 * Handles the register tap. When the user has agreed, it hides the keyboard, checks the phone
 * field and then the code field for blank values, and hands both trimmed values to
 * UserRegisterActivity.register; only the first blank field gets a toast.
 */
package com.quadevik.activity.user;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;

class RegisterClickListener implements View.OnClickListener {
	
	final UserRegisterActivity activity;
	
	RegisterClickListener(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.agreed) {
			//隐藏虚拟键盘
			if (activity.getCurrentFocus() != null) {
				// getCurrentFocus can be null when no view holds focus, so the keyboard is only
				// hidden when there is a focused view to take the window token from.
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			String phoneText = activity.phoneEdit.getText().toString().trim();
			if (StringUtils2.isNullOrPlaceholder(phoneText)) {
				ToastUtils.showToast("手机号码不能为空！");
			} else {
				String codeText = activity.codeEdit.getText().toString().trim();
				if (StringUtils2.isNullOrPlaceholder(codeText)) {
					ToastUtils.showToast("验证码不能为空！");
				} else {
					activity.register(phoneText, codeText);
				}
			}
		}
	}
	
}
