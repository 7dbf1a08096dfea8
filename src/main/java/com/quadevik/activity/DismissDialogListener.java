/*
 * Dismisses the dialog that reports the button press, whichever button was pressed.
 */
package com.quadevik.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	private final LocationMapActivity activity;

	DismissDialogListener(LocationMapActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
