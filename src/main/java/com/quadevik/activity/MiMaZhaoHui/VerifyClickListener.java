/*
 * Verify click: hides the keyboard, reads the phone and code fields, and calls
 * requestRegisterVerify unless the code is empty.
 */
package com.quadevik.activity.MiMaZhaoHui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;

class VerifyClickListener implements View.OnClickListener {
	final MiMaZhaoHuiActivity activity;

	VerifyClickListener(MiMaZhaoHuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.getCurrentFocus() != null) {
			InputMethodManager mInputMethodManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			mInputMethodManager.hideSoftInputFromWindow(activity
					.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// The phone is read from the field again, not from activity.phone. The field stays
		// disabled while the countdown runs, so during that time it matches the number the code
		// was sent to.
		final String userPhone = activity.et_user_phone.getText()
				.toString().trim();
		final String yanZhengMa = activity.et_yan_zheng_ma.getText()
				.toString().trim();
		if (StringUtils2.isNullOrPlaceholder(yanZhengMa)) {
			ToastUtils.showToast("验证码不能为空！");
		} else {
			activity.requestRegisterVerify(userPhone, yanZhengMa);
		}
	}
}
