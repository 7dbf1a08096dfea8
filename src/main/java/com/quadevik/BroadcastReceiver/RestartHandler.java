/*
 * Receives the delayed message that QuadevikBroadcastReceiver schedules after tearing down
 * OpenFire. On code 0 it calls startOpenFireService with the receiver's stored context, which
 * checks network and guest status again.
 */
package com.quadevik.BroadcastReceiver;

import android.os.Message;

import com.quadevik.common.log.LogUtils;
import com.quadevik.handler.BaseHandler;

class RestartHandler extends BaseHandler {
    final QuadevikBroadcastReceiver receiver;

    RestartHandler(QuadevikBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                LogUtils.logDebug(receiver.tag, "最后：10秒到了，重启服务OpenFireService.start()");
                receiver.startOpenFireService(receiver.context);// 再开启openFire
                break;
            default:
                break;
        }
    }
}
