/*
 * Button handler for the dialog ViolationListCallback shows on an unexpected response code. Its
 * onClick body is empty, so it adds no action.
 */
package com.quadevik.activity.WeiZhang;

import android.content.DialogInterface;

class UnknownResponseDialogListener implements DialogInterface.OnClickListener {
	final ViolationListCallback owner;

	UnknownResponseDialogListener(ViolationListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	};
}
