/*
 * Closes the pay password screen when the user confirms the lock notice for server code 2024;
 * setResult is not called first.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.content.DialogInterface;

/**
 * 密码输入超出5次的提示确定按钮
 */
class PasswordLockDialogCloseListener implements DialogInterface.OnClickListener {
    final PayPasswordResponseTask task;

    PasswordLockDialogCloseListener(PayPasswordResponseTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        task.clickListener.activity.finish();
    }
}
