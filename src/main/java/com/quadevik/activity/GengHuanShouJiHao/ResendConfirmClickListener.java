/*
 * Positive-button handler for VerifyFailTask's resend prompt. It reaches the activity through its
 * owner task and posts message 2 to the activity's handler.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.content.DialogInterface;

class ResendConfirmClickListener implements android.content.DialogInterface.OnClickListener {
	final VerifyFailTask owner;

	ResendConfirmClickListener(final VerifyFailTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		owner.activity.handler.sendEmptyMessage(2);
	}
}
