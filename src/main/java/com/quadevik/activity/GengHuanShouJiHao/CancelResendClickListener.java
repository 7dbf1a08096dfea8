/*
 * Negative-button handler for the resend prompt in VerifyFailTask.start. It runs no code, so the
 * choice closes the dialog without sending a new code.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.content.DialogInterface;

class CancelResendClickListener implements android.content.DialogInterface.OnClickListener {
	final VerifyFailTask owner;

	CancelResendClickListener(final VerifyFailTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
