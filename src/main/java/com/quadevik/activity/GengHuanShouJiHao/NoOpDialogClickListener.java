/*
 * Dialog button handler tied to a CountdownHandler. onClick ignores both the dialog and the button
 * index and does no work, so the owner is only stored.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.content.DialogInterface;

class NoOpDialogClickListener implements android.content.DialogInterface.OnClickListener {
	final CountdownHandler owner;

	NoOpDialogClickListener(final CountdownHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
