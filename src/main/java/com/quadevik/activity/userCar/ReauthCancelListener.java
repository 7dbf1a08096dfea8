/*
 * Dismisses the re-authentication confirm dialog when its cancel button is pressed. The parent
 * listener it holds is not used.
 */
package com.quadevik.activity.userCar;

import android.content.DialogInterface;

class ReauthCancelListener implements android.content.DialogInterface.OnClickListener {
    final ReauthClickListener parent;

    ReauthCancelListener(ReauthClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //点击取消按钮
        dialog.dismiss();
    }
}
