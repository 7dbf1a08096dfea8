/*
 * Handles the cancel button of a TwoBtnDialog: it calls the dialog's callback when one is set,
 * then dismisses the dialog.
 */
package com.quadevik.ToolUtils.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TwoBtnDialog dialog;

    CancelClickListener(TwoBtnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onCancel(dialog);
        }
        dialog.dismiss();
    }
}
