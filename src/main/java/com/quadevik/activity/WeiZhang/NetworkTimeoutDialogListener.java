/*
 * Button handler for the network-timeout dialog shown by ViolationListCallback. Its onClick body
 * is empty, so the button runs no extra work.
 */
package com.quadevik.activity.WeiZhang;

import android.content.DialogInterface;

class NetworkTimeoutDialogListener implements DialogInterface.OnClickListener {
	final ViolationListCallback owner;

	NetworkTimeoutDialogListener(ViolationListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	};
}
