/*
 * Handles the positive button of a MessageDialog. It calls the builder's positive listener with
 * BUTTON_POSITIVE if one is set, then cancels the dialog.
 */
package com.quadevik.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 消息对话框 确定按钮 点击事件监听器
 *
 */
class MessageOkClickListener implements View.OnClickListener {
    final MessageDialog.MessageDialogBuilder builder;
    private final MessageDialog dialog;

    MessageOkClickListener(MessageDialog.MessageDialogBuilder builder, MessageDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		// The builder is consulted on each click, so a later setPositiveButton changes the
		// callback.
		if (builder.positiveListener != null) {
			builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
		}
		// Cancelling also fires any OnCancelListener given to the builder.
		this.dialog.cancel();
	}
}
