package com.quadevik.activity.aidaijia;

import android.os.Handler;
import android.os.Message;

/**
 * what=1 advances the countdown by one second; what=2 shows the timeout tip, removes
 * timeoutRunnable and switches to the retry state.
 */
class CountdownHandler extends Handler {
    final AiDaiJiaMainActivity activity;

    CountdownHandler(AiDaiJiaMainActivity owner) {
        activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            activity.elapsedSeconds++;
            activity.waitTimeView.setText(new StringBuilder(String.valueOf(activity.waitSeconds - activity.elapsedSeconds)).toString());
            // The label shows the seconds left, and progress maps elapsed time onto 0-360 with
            // integer division, e.g. 30 of 120 seconds gives 90.
            activity.progressView.setProgress((activity.elapsedSeconds * 360) / activity.waitSeconds);
            break;
        case 2:
            activity.showTimeoutTip();
            activity.countdownHandler.removeCallbacks(activity.timeoutRunnable);
            activity.showRetryState();
            break;
        default:
            break;
        }
    }
}
