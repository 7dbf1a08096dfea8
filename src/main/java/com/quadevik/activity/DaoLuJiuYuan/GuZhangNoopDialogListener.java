/*
 * Dialog button listener for GuZhangJiuYuanFaSongActivity whose onClick does nothing. The stored
 * activity reference is never used here.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.content.DialogInterface;

class GuZhangNoopDialogListener implements DialogInterface.OnClickListener {
	
	final GuZhangJiuYuanFaSongActivity activity;

	GuZhangNoopDialogListener(GuZhangJiuYuanFaSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	
}
