/*
 * Dialog button listener that closes GuZhangJiuYuanFaSongActivity by calling finish on it,
 * whatever button index is passed in.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.content.DialogInterface;

class GuZhangFinishDialogListener implements DialogInterface.OnClickListener {
	
	final GuZhangJiuYuanFaSongActivity activity;

	GuZhangFinishDialogListener(GuZhangJiuYuanFaSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
