/*
 * Closes the dialog when its button is pressed, and keeps the check-password task it was given in
 * a field.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.DialogInterface;

class PasswordErrorDismissListener implements DialogInterface.OnClickListener {
    
    final CheckPayPasswordTask task;
    
	PasswordErrorDismissListener(CheckPayPasswordTask CheckPayPasswordTask) {
		task = CheckPayPasswordTask;
	}
	

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
    
}
