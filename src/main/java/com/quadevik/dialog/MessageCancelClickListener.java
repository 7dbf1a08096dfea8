/*
 * Handles the negative button of a MessageDialog. It calls the builder's negative listener with
 * BUTTON_NEGATIVE if one is set, then cancels the dialog.
 */
package com.quadevik.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 消息对话框 取消按钮 点击事件处理
 *
 */
class MessageCancelClickListener implements View.OnClickListener {
    final MessageDialog.MessageDialogBuilder builder;
    private final MessageDialog dialog;

    MessageCancelClickListener(MessageDialog.MessageDialogBuilder builder, MessageDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }
    
	@Override
	public void onClick(View v) {
		// The listener is looked up on each click, so changing it on the builder after create()
		// takes effect.
		if (builder.negativeListener != null) {
			builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
		}
		// Runs with or without a listener, and also fires any OnCancelListener given to the
		// builder.
		this.dialog.cancel();
	}
}
