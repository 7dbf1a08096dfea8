/*
 * Handles messages for the model list screen. Message 2 refreshes the model adapter and scrolls
 * the model list back to its first row, and any other message is ignored.
 */
package com.quadevik.activity.userCar;

import android.os.Message;

import com.quadevik.handler.BaseHandler;

/**
 * 消息处理
 *
 */
class CarListMessageHandler extends BaseHandler {
    final XuanZeCheLiangActivity activity;

    CarListMessageHandler(XuanZeCheLiangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                activity.modelAdapter.notifyDataSetChanged();
                activity.modelListView.setSelection(0);
                break;
            default:
                break;
        }
    }
}
