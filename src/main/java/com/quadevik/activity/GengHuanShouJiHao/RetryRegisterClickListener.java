/*
 * Positive-button handler for RegisterUserTask's resend prompt. Like ResendConfirmClickListener,
 * it posts message 2 to the activity's handler, which it reaches through the owning task.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.content.DialogInterface;

class RetryRegisterClickListener implements android.content.DialogInterface.OnClickListener {
	final RegisterUserTask owner;

	RetryRegisterClickListener(final RegisterUserTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		owner.activity.handler.sendEmptyMessage(2);
	}
}
