/*
 * Cancel listener that does nothing, passed to the non-cancelable loading dialog.
 */
package com.quadevik.ToolUtils.dialog;

import android.content.DialogInterface;

class IgnoreCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        // 取消时不做任何处理
    }
}
