package com.quadevik.activity.NianJianDaiBan;

import android.content.DialogInterface;

/**
 * Positive button of the notice dialog, which runs the activity's submitDaiBanRequest.
 */
class ReloadDialogListener implements DialogInterface.OnClickListener {
	final SubmitClickListener parent;

	ReloadDialogListener(final SubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		parent.activity.submitDaiBanRequest();
	}

}
