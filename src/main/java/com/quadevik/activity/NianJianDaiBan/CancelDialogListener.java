/*
 * Negative button of the Quzhou confirmation dialog built by SubmitClickListener. It only
 * dismisses the dialog, so no request is sent.
 */
package com.quadevik.activity.NianJianDaiBan;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final SubmitClickListener parent;

	CancelDialogListener(final SubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
