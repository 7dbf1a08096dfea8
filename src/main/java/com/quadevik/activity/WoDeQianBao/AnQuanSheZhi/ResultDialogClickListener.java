/*
 * Dismisses the success dialog, then sets RESULT_OK on the SheZhiOrZhaoHuiNewActivity held by the
 * callback and finishes it, passing success to that activity's caller.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.app.Activity;
import android.content.DialogInterface;

class ResultDialogClickListener implements DialogInterface.OnClickListener {
    final ResetPasswordResultCallback activity;

    ResultDialogClickListener(ResetPasswordResultCallback callback) {
        activity = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.activity.setResult(Activity.RESULT_OK);
        activity.activity.finish();
    }
}
