/*
 * Confirming the order detail dialog runs the activity's confirmOrder; cancelling does nothing.
 */
package com.quadevik.activity.paonanxiche;

import com.quadevik.ToolUtils.dialog.DialogActionListener;

class OrderDetailDialogListener implements DialogActionListener {

	final OrderDetailActivity activity;

	OrderDetailDialogListener(final OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {}

	@Override
	public void onConfirm() {
		activity.confirmOrder();
	}
}
