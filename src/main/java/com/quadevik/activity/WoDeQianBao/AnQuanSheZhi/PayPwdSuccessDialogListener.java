/*
 * Dialog button handler that dismisses the dialog, then ends the owner's activity with RESULT_OK.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.app.Activity;
import android.content.DialogInterface;

class PayPwdSuccessDialogListener implements
	DialogInterface.OnClickListener {

	final ModifyPayPwdHandler owner;

	PayPwdSuccessDialogListener(ModifyPayPwdHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The result is set before finish() so that it reaches the activity that started this
		// screen.
		owner.activity.setResult(Activity.RESULT_OK);
		owner.activity.finish();
	}
}
