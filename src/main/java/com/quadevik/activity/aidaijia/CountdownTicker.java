/*
 * Runnable that sends what=1 to countdownHandler and then re-posts itself after 1000 ms, so ticks
 * keep coming until it is removed from that handler.
 */
package com.quadevik.activity.aidaijia;

import android.os.Message;

class CountdownTicker implements Runnable {
    final AiDaiJiaMainActivity activity;

    CountdownTicker(AiDaiJiaMainActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        activity.countdownHandler.sendMessage(msg);
        activity.countdownHandler.postDelayed(this, 1000);
    }
}
