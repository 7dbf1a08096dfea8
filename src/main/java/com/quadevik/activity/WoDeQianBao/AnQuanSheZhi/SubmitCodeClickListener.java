/*
 * Handles the code-submit button: it reads the typed code into the activity, hides the soft
 * keyboard, then picks a verification call by the activity's type.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;

class SubmitCodeClickListener implements View.OnClickListener {

	final DuanXinYanZhengActivity activity;

	SubmitCodeClickListener(DuanXinYanZhengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Stored on the activity before checking, so the verify methods read this value.
		activity.verificationCode = activity.codeInput.getText().toString();
		// The keyboard can only be hidden through a focused view's window token, so it is skipped
		// when nothing has focus.
		if (activity.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// An input that isNullOrPlaceholder flags only shows a prompt, and no request is made.
		if (StringUtils2.isNullOrPlaceholder(activity.verificationCode)) {
			ToastUtils.showToast("请输入验证码!");
		} else if(activity.type==0) {
			activity.verifyModifyCode();
		}else if(activity.type==1||activity.type==2){
			activity.verifySmsCode();
		}
	}
}
