/*
 * Closes the delete-car confirmation dialog when its negative button is pressed, leaving the car
 * and the list untouched.
 */
package com.quadevik.activity.WeiZhang;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final DeleteCarLongClickListener holder;

    CancelDialogListener(DeleteCarLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
