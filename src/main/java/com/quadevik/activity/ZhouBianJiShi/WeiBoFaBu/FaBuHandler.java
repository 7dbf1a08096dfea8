/*
 * Relays each message to the composing screen, using the message's what value as the slot number
 * whose upload finished.
 */
package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

import android.os.Message;

import com.quadevik.handler.BaseHandler;

class FaBuHandler extends BaseHandler {
    final FaBuDongTaiActivity activity;
    FaBuHandler(FaBuDongTaiActivity fabudongtaiactivity) {
        super();
        activity = fabudongtaiactivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.updatePhotoState(msg.what);
    }
}
