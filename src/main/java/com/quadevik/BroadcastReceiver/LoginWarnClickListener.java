/*
 * Handles the button of the multiple-login warning dialog. It dismisses the receiver's dialog and
 * drops the reference, clears stored user info, then runs a full exit that also closes OpenFire
 * and opens the login screen.
 */
package com.quadevik.BroadcastReceiver;

import android.content.DialogInterface;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.data.cache.UserInfoStore;

class LoginWarnClickListener implements DialogInterface.OnClickListener {
    final MultiLoginListenerReceiver receiver;

    LoginWarnClickListener(MultiLoginListenerReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (receiver.dialog != null) {
            if (receiver.dialog.isShowing()) {
                receiver.dialog.setCancelable(true);
                receiver.dialog.dismiss();
                receiver.dialog = null;
            }
        }
        new UserInfoStore().clearUserInfo();
        // Both flags are true: shut down OpenFire and push, then open UserLoginActivity using the
        // context given to the receiver's constructor.
        QuadevikApplication.exitApplication(receiver.context, true, true);// 退出应用
    }
}
