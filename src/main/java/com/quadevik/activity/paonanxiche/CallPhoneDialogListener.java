/*
 * When the dialog is confirmed, this places a call with ACTION_CALL to the number shown on the
 * order detail screen's service phone button, and cancelling keeps the empty base behavior.
 */
package com.quadevik.activity.paonanxiche;

import android.content.Intent;
import android.net.Uri;

import com.quadevik.ToolUtils.dialog.EmptyConfirmCancelCallback;

class CallPhoneDialogListener extends EmptyConfirmCancelCallback {

	final OrderDetailActivity activity;

	CallPhoneDialogListener(final OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		final Intent phoneIntent = new Intent("android.intent.action.CALL",
				Uri.parse("tel:" + activity.servicePhoneBtn.getText().toString()));
		activity.startActivity(phoneIntent);
	}
}
