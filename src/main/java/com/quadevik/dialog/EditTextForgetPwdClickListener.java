/*
 * Handles the forgot-password link. It calls the builder's ForgetPwdListener and cancels the
 * dialog only when a listener is set; otherwise the click is ignored and the dialog stays open.
 */
package com.quadevik.dialog;

import android.view.View;

/**
 * 带文本框的对话框 忘记密码点击事件处理
 *
 */
class EditTextForgetPwdClickListener implements View.OnClickListener {
    final EditTextDialog.EditTextDialogBuilder builder;
    private final EditTextDialog dialog;

    EditTextForgetPwdClickListener(EditTextDialog.EditTextDialogBuilder builder, EditTextDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		if (builder.forgetPwdListener != null) {
			builder.forgetPwdListener.onClick();
			this.dialog.cancel();
		}
	}
}
