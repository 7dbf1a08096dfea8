/*
 * Dialog button listener that finishes the activity whichever button index it receives; the dialog
 * and the index are ignored.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.DialogInterface;

class ExitDialogClickListener implements android.content.DialogInterface.OnClickListener {

	ExitDialogClickListener(HuoDongPayActivity huodongpayactivity) {
		activity = huodongpayactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		activity.finish();
	}
	
	final HuoDongPayActivity activity;

}
