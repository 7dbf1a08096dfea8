/*
 * Dialog button handler whose only effect is to make the activity's refresh button clickable
 * again, so a refresh can be started after the dialog closes.
 */
package com.quadevik.activity.WeiZhang;

import android.content.DialogInterface;

class ReenableDialogListener implements DialogInterface.OnClickListener {
	final WeiZhangCheLiangNewJiLuActivity activity;

	ReenableDialogListener(WeiZhangCheLiangNewJiLuActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.refreshButton.setClickable(true);

	}
}
