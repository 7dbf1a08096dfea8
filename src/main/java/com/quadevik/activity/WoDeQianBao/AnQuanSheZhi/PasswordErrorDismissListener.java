package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.DialogInterface;

/**
 * Closes the lock dialog shown after the fifth wrong password; the activity stays open.
 */
class PasswordErrorDismissListener implements DialogInterface.OnClickListener {
    
    final VerifyPayPwdTask task;
    
	PasswordErrorDismissListener(VerifyPayPwdTask VerifyPayPwdTask) {
		task = VerifyPayPwdTask;
	}
	

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
    
}
