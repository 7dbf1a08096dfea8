/*
 * Handles the OK button of an EditTextDialog. It calls the TextConfirmListener, if set, with the
 * input text, the dialog and BUTTON_POSITIVE, then cancels the dialog.
 */
package com.quadevik.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 带文本框的对话框 确定按钮 点击事件处理
 *
 */
class EditTextOkClickListener implements View.OnClickListener {
    final EditTextDialog.EditTextDialogBuilder builder;
    private final EditTextDialog dialog;

    EditTextOkClickListener(EditTextDialog.EditTextDialogBuilder builder, EditTextDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }
	
	@Override
	public void onClick(View v) {
		if (builder.positiveListener != null) {
			// The text is read from builder.inputField at click time, so it comes from the field
			// of the latest create() on this builder.
			builder.positiveListener.onClick(
					builder.inputField.getText().toString(), this.dialog,
					DialogInterface.BUTTON_POSITIVE);
		}
		this.dialog.cancel();
	}
}
