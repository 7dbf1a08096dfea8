/*
 * Finishes the activity when the dialog button it is attached to is pressed, ignoring which dialog
 * and which button index fired.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.DialogInterface;

class FinishOnDialogClickListener implements android.content.DialogInterface.OnClickListener {
	FinishOnDialogClickListener(HuoDongPayActivity huodongpayactivity) {
		activity = huodongpayactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		activity.finish();
	}
	
	final HuoDongPayActivity activity;
}
