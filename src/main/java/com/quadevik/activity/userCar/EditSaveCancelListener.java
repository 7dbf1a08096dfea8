/*
 * Cancel button of the edit-save confirmation dialog. It only dismisses the dialog, so nothing is
 * submitted and the edited fields stay on screen.
 */
package com.quadevik.activity.userCar;

import android.content.DialogInterface;

class EditSaveCancelListener implements DialogInterface.OnClickListener {
    final EditSaveClickListener parent;

    EditSaveCancelListener(EditSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
