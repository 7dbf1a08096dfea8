/*
 * Cancels the dialog before finishing the owning AiDaiJiaMainActivity, so pressing this button
 * closes that screen.
 */
package com.quadevik.activity.aidaijia;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    final AiDaiJiaMainActivity activity;

    FinishActivityListener(AiDaiJiaMainActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
