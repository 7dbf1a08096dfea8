package com.quadevik.activity.NianJianDaiBan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneDialogListener implements DialogInterface.OnClickListener {
	final SubmitClickListener parent;

	DialPhoneDialogListener(final SubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// ACTION_DIAL opens the dialer with the number filled in, and the user still places the
		// call. The activity's submitDaiBanRequest then runs before the dialog closes.
		final Intent mIntent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + "12300000000"));
		parent.activity.startActivity(mIntent);
		parent.activity.submitDaiBanRequest();
		dialog.dismiss();
	}
}
