/*
 * Handles the negative button of the resend prompt built in RegisterUserTask.start. Its click
 * handler runs no code, so the button only closes the dialog.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.content.DialogInterface;

class CancelRegisterClickListener implements android.content.DialogInterface.OnClickListener {
	final RegisterUserTask owner;

	CancelRegisterClickListener(final RegisterUserTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
