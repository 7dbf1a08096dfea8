/*
 * Negative-button handler for the call-confirmation dialog built by CallPhoneClickListener; its
 * onClick does nothing.
 */
package com.quadevik.activity.MyFriend;

import android.content.DialogInterface;

class CallPhoneCancelListener implements DialogInterface.OnClickListener {
	final CallPhoneClickListener owner;

	CallPhoneCancelListener(CallPhoneClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
