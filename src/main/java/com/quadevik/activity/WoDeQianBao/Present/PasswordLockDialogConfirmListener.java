/*
 * Closes the pay password screen when the user confirms the lock notice shown for code 2050 with
 * message "5"; no result is set.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.content.DialogInterface;

/**
 * 密码5次锁定确定按钮
 */
class PasswordLockDialogConfirmListener implements DialogInterface.OnClickListener {
    final PayPasswordResponseTask task;

    PasswordLockDialogConfirmListener(PayPasswordResponseTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        task.clickListener.activity.finish();
    }
}
