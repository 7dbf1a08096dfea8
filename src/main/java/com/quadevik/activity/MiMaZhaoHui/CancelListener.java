/*
 * Closes the phone-entry screen when the negative button of the unregistered-number dialog is
 * pressed, ending the flow.
 */
package com.quadevik.activity.MiMaZhaoHui;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	final PhoneCheckTask parent;

	CancelListener(PhoneCheckTask parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.finish();
	}
}
