/*
 * Confirm button of the edit-save dialog; it calls submitCarInfo on the edit activity, which it
 * reaches through the save listener.
 */
package com.quadevik.activity.userCar;

import android.content.DialogInterface;

class EditSaveConfirmListener  implements DialogInterface.OnClickListener{
    final EditSaveClickListener parent;

    EditSaveConfirmListener(EditSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        parent.activity.submitCarInfo();
    }
}
