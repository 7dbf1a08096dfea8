/*
 * Cancels the dialog and then finishes the owning AiDaiJiaMainActivity; the body is the same as
 * FinishActivityListener's.
 */
package com.quadevik.activity.aidaijia;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final AiDaiJiaMainActivity activity;

    ExitConfirmListener(AiDaiJiaMainActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
