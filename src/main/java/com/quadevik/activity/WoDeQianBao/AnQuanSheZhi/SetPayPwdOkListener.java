/*
 * Closes the success dialog, then gives RESULT_OK to the activity reached via callback and task
 * and finishes it.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.app.Activity;
import android.content.DialogInterface;

class SetPayPwdOkListener implements DialogInterface.OnClickListener {

    final SetPayPwdCallback callback;
    
    SetPayPwdOkListener(SetPayPwdCallback SetPayPwdCallback) {
    	callback = SetPayPwdCallback;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The result is set before finish so the caller receives it.
        callback.task.activity.setResult(Activity.RESULT_OK);
        callback.task.activity.finish();
    }
}
