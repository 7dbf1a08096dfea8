/*
 * Dialog button handler that opens the dialer for the stored phone number.
 */
package com.quadevik.call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** 拨打电话确认框的“确定”：打开拨号界面，不提交通话记录。 */
class ConfirmDialListener implements DialogInterface.OnClickListener {

	private final String phone;
	private final Context context;

	ConfirmDialListener(String phone, Context context) {
		this.phone = phone;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// ACTION_DIAL shows the number without placing the call, so no call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}
}
