/*
 * Neutral-button handler for the share dialog. It only dismisses the dialog and ignores owner and
 * which.
 */
package com.quadevik.activity.FuWuShang;

import android.content.DialogInterface;

class ShareDialogListener implements DialogInterface.OnClickListener {
	final ShareClickListener owner;

	ShareDialogListener(ShareClickListener owner) {
	    this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
