/*
 * Timer task that sends an empty message 0 to the fragment's callback handler each time the timer
 * fires.
 */
package com.quadevik.fragment;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
    final ClassificationFragment fragment;

    AutoScrollTask(ClassificationFragment classificationfragment) {
        super();

        this.fragment = classificationfragment;
    }


    @Override
    public void run() {
        fragment.callback.sendEmptyMessage(0);// 交给Handler在主线程翻页
    }
}
