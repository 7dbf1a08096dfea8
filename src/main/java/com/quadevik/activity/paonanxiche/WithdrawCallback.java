/*
 * Confirming the withdraw dialog cancels the order through the activity; the tip text and selected
 * index it passes are ignored.
 */
package com.quadevik.activity.paonanxiche;

import com.quadevik.ToolUtils.dialog.WithdrawDialogue;

class WithdrawCallback implements WithdrawDialogue.OnWithdrawConfirmListener {

	final OrderDetailActivity activity;

	WithdrawCallback(final OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(final String tips, final int selected) {
		activity.cancelOrder();
	}
}
