package com.quadevik.activity.DingDanXiangQing;

import android.content.DialogInterface;

/**
 * Holds the coupon number and order id captured when the refund dialog was built.
 */
class RefundConfirmListener implements DialogInterface.OnClickListener {

	private final String couponNumber;
	private final long orderId;
	final RefundDialogBase dialog;

	RefundConfirmListener(RefundDialogBase dialog, String couponNumber, long orderId) {
		this.dialog = dialog;
		this.couponNumber = couponNumber;
		this.orderId = orderId;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// The refund is requested only when the user presses confirm.
		dialog.refund(couponNumber, orderId);
	}
}
