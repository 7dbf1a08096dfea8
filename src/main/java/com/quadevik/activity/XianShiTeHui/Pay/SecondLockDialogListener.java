/*
 * Holds the PayPasswordResponseTask that showed its lock dialog after a failure message of "5"; a
 * click runs no code of its own.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.DialogInterface;

class SecondLockDialogListener implements android.content.DialogInterface.OnClickListener{
	final PayPasswordResponseTask task;
	SecondLockDialogListener(PayPasswordResponseTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
