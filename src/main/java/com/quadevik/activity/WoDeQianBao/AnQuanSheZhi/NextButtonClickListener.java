/*
 * On each click, copies the typed login password into the activity; an empty or placeholder value
 * shows a toast and stops there, otherwise the activity runs verifyLoginPassword.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;

/**
 * 下一步：收起键盘，取输入的登录密码去验证
 */
class NextButtonClickListener implements View.OnClickListener {

	final SheZhiHeZhaoHuiZhiFuMiMaActivity activity;

	NextButtonClickListener(SheZhiHeZhaoHuiZhiFuMiMaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.password = activity.passwordInput.getText().toString();
		// Hiding the keyboard needs a focused view's window token, so with no focus this step is
		// skipped.
		if (activity.getCurrentFocus() != null) {
			InputMethodManager manager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Blank input never reaches verification.
		if (StringUtils2.isNullOrPlaceholder(activity.password)) {
			ToastUtils.showToast("请输入登录密码！");
			return;
		}
		activity.verifyLoginPassword();
	}
}
