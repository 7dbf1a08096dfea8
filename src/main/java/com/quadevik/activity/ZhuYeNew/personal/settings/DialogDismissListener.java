/*
 * Cancel-button handler for the logout dialog: it only dismisses the dialog it was clicked in and
 * never reads the stored activity.
 */
package com.quadevik.activity.ZhuYeNew.personal.settings;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;

	DialogDismissListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}

}
