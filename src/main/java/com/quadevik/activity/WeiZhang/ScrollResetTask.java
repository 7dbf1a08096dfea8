/*
 * A one-shot timer task that posts what 2 to the host's sideBarHandler, reaching the host through
 * the CityHandler that scheduled it.
 */
package com.quadevik.activity.WeiZhang;

import java.util.TimerTask;

class ScrollResetTask extends java.util.TimerTask {
    private final CityHandler owner;

    ScrollResetTask(CityHandler owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.host.sideBarHandler.sendEmptyMessage(2);
    }
}
