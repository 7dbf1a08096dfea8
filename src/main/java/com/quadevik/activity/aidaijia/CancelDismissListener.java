/*
 * Cancels the given dialog and does nothing else, unlike CancelConfirmListener, which also calls
 * cancelOrder.
 */
package com.quadevik.activity.aidaijia;

import android.app.Dialog;
import android.view.View;

class CancelDismissListener implements View.OnClickListener {
    final AidaijiaDingDanActivity activity;
    private final Dialog dialog;

    CancelDismissListener(AidaijiaDingDanActivity owner, Dialog d) {
        activity = owner;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
