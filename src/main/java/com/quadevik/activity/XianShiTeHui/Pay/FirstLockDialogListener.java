/*
 * Holds the PayPasswordResponseTask that built its lock dialog; a click runs no code of its own.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.DialogInterface;

class FirstLockDialogListener implements android.content.DialogInterface.OnClickListener{

	FirstLockDialogListener(PayPasswordResponseTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
	}
	
	final PayPasswordResponseTask task;

}
