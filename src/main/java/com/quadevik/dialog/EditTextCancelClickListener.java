/*
 * Handles the Cancel button of an EditTextDialog. It calls the builder's negative listener with
 * BUTTON_NEGATIVE if one is set, then cancels the dialog.
 */
package com.quadevik.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 带文本框的对话框 取消按钮 点击事件处理
 *
 */
class EditTextCancelClickListener implements View.OnClickListener {
    final EditTextDialog.EditTextDialogBuilder builder;
    private final EditTextDialog dialog;

    EditTextCancelClickListener(EditTextDialog.EditTextDialogBuilder builder, EditTextDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }
    
	@Override
	public void onClick(View v) {
		// The listener is read at click time, so a builder change after create() still applies.
		if (builder.negativeListener != null) {
			builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
		}
		// Runs even without a listener, and also fires any OnCancelListener given to the builder.
		this.dialog.cancel();
	}
}
