/*
 * Closes the given dialog first and then calls cancelOrder on the owning AidaijiaDingDanActivity,
 * so the cancel request starts after the dialog is gone.
 */
package com.quadevik.activity.aidaijia;

import android.app.Dialog;
import android.view.View;

class CancelConfirmListener implements View.OnClickListener {
    final AidaijiaDingDanActivity activity;
    private final Dialog dialog;

    CancelConfirmListener(AidaijiaDingDanActivity owner, Dialog d) {
        activity = owner;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.cancelOrder();
    }
}
