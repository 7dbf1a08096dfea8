/*
 * Negative button of the non-Quzhou confirmation dialog. It only dismisses the dialog, so no
 * request is sent.
 */
package com.quadevik.activity.NianJianDaiBan;

import android.content.DialogInterface;

class WorkerCancelDialogListener implements DialogInterface.OnClickListener {
	final SubmitClickListener parent;

	WorkerCancelDialogListener(final SubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

}
