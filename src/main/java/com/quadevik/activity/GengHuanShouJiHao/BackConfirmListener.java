/*
 * Handles the positive button of the leave dialog: it cancels the countdown timer if one was
 * created and finishes the SMS verification activity.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.content.DialogInterface;

class BackConfirmListener implements DialogInterface.OnClickListener {
	final CountdownHandler owner;

	BackConfirmListener(CountdownHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.activity.countdownTimer != null) {
			owner.activity.countdownTimer.cancel();
		}
		owner.activity.finish();
	}
}
