/*
 * Dialog button handler that first dismisses the dialog and then asks the Baidu SDK's
 * OpenClientUtil to take the user to the latest Baidu Map app.
 */
package com.quadevik.activity;

import android.content.DialogInterface;

import com.baidu.mapapi.utils.OpenClientUtil;

class OpenBaiduMapDialogListener implements DialogInterface.OnClickListener {

	private final LocationMapActivity activity;

	OpenBaiduMapDialogListener(LocationMapActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		OpenClientUtil.getLatestBaiduMapApp(activity);
	}

}
