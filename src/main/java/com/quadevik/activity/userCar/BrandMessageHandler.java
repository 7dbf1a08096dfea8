/*
 * Message handler for XuanZePinPaiActivity. It holds the activity, but every message falls to the
 * default branch and is ignored.
 */
package com.quadevik.activity.userCar;

import android.os.Message;

import com.quadevik.handler.BaseHandler;

/**
 * 消息处理
 *
 */
class BrandMessageHandler extends BaseHandler {
    final XuanZePinPaiActivity activity;

    BrandMessageHandler(XuanZePinPaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }
}
