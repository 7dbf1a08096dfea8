/*
 * Click handler for a login-conflict dialog. It closes the receiver's alert dialog if that dialog
 * is still showing, clears the stored user info, and then exits the application using the
 * receiver's context.
 */
package com.quadevik.activity.Base;

import android.content.DialogInterface;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.data.cache.UserInfoStore;

class BaseMapDialogClickListener implements DialogInterface.OnClickListener {
    final BaseMapActivity.LoginConflictReceiver holder;

    BaseMapDialogClickListener(BaseMapActivity.LoginConflictReceiver loginconflictreceiver) {
        holder = loginconflictreceiver;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        if (holder.alertDialog != null && holder.alertDialog.isShowing()) {
            holder.alertDialog.setCancelable(true);
            holder.alertDialog.dismiss();
            // Clearing the reference means a repeated click skips the dismiss step.
            holder.alertDialog = null;
        }
        (new UserInfoStore()).clearUserInfo();
        QuadevikApplication.exitApplication(holder.context, true, true);
    }
}
