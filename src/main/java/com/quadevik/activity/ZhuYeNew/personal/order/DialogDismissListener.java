/*
 * Dismisses the dialog whose button was clicked. The activity's order-expiry receiver uses it as
 * the neutral button handler of the alert it shows.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

	final MainOrderActivity.MyGuoQiTiXingBroadcastReceiver receiver;
	
	DialogDismissListener(MainOrderActivity.MyGuoQiTiXingBroadcastReceiver receiver) {
		this.receiver = receiver;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
