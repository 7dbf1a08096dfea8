/*
 * Handles the neutral button of a ConfirmDialog. It calls the builder's neutral listener with
 * BUTTON_NEUTRAL if one is set, then cancels the dialog.
 */
package com.quadevik.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * 确认对话框 中间按钮 点击事件处理
 *
 */
class ConfirmNeutralClickListener implements View.OnClickListener {
    final ConfirmDialog.ConfirmDialogBuilder builder;
    private final ConfirmDialog dialog;

    ConfirmNeutralClickListener(ConfirmDialog.ConfirmDialogBuilder builder, ConfirmDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so replacing it on the builder after create() still
		// takes effect.
		if (builder.neutralListener != null) {
			builder.neutralListener.onClick(this.dialog, DialogInterface.BUTTON_NEUTRAL);
		}
		// Runs even without a listener, and also triggers the dialog's OnCancelListener.
		this.dialog.cancel();
	}
}
