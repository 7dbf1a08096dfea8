/*
 * Dialog button listener for ShiGuFaSongActivity whose onClick does nothing. The stored activity
 * reference is never used here.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.content.DialogInterface;

class ShiGuNoopDialogListener implements DialogInterface.OnClickListener {

	final ShiGuFaSongActivity activity;

	ShiGuNoopDialogListener(ShiGuFaSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
