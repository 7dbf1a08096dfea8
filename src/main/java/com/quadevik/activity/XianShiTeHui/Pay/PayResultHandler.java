/*
 * Runs on the looper given at construction. Message 15 switches HuoDongPayActivity to the result
 * layout and queries the voucher for the commodity's order id; other messages are ignored.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PayResultHandler extends Handler {
    final HuoDongPayActivity activity;

    PayResultHandler(HuoDongPayActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 15:
                this.activity.showResultLayout();
                this.activity.queryCoupon(this.activity.commodity.getOrderId());
                break;
        }
    }
}
