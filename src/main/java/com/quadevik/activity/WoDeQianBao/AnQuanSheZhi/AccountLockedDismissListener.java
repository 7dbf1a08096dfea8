/*
 * Closes the dialog when its button is pressed, and keeps the check-password task it was given in
 * a field.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.DialogInterface;

class AccountLockedDismissListener implements DialogInterface.OnClickListener {
    
    final CheckPayPasswordTask task;
    
	AccountLockedDismissListener(CheckPayPasswordTask CheckPayPasswordTask) {
		task = CheckPayPasswordTask;
	}
	

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    
}
