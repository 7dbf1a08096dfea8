package com.quadevik.activity.userCar;

import android.content.DialogInterface;

/**
 * Confirming hands control to the activity's cancelCertification.
 */
class ReauthConfirmListener implements android.content.DialogInterface.OnClickListener {
    final ReauthClickListener parent;

    ReauthConfirmListener(ReauthClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //点击确定按钮
        parent.activity.cancelCertification();
        // The confirm dialog closes after cancelCertification has been called.
        dialog.dismiss();
    }
}
