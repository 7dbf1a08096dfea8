/*
 * Dialog button listener that finishes ShiGuFaSongActivity when clicked, whatever button index is
 * passed in.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.content.DialogInterface;

class ShiGuFinishDialogListener implements DialogInterface.OnClickListener {

	final ShiGuFaSongActivity activity;

	ShiGuFinishDialogListener(ShiGuFaSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
