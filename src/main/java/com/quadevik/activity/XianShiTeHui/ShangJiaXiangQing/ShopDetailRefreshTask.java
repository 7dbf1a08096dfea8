/*
 * On each timer run, sends an empty message with what 0 to shopDetailHandler, so the work happens
 * on the handler's thread.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import java.util.TimerTask;

class ShopDetailRefreshTask extends TimerTask {
    final ShopDetailActivity activity;

    ShopDetailRefreshTask(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.shopDetailHandler.sendEmptyMessage(0);
    }
}
