/*
 * Turns the two network timeout message codes from CommonHandler into toasts, and passes every
 * message on to BaseHandler afterwards. QuadevikApplication creates one for itself and registers
 * it with MessageHandler.
 */
package com.quadevik.Application;

import android.os.Message;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.CommonHandler;
import com.quadevik.handler.BaseHandler;

class TimeoutHandler extends BaseHandler {
    final QuadevikApplication application;

    TimeoutHandler(QuadevikApplication application) {
        this.application = application;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CommonHandler.NETWORK_REQUEST_TIMEOUT:
                ToastUtils.showToastResId(R.string.NetWorkRequestTimeOutException);
                break;
            case CommonHandler.NETWORK_CONNECT_TIMEOUT:
                ToastUtils.showToastResId(R.string.NetWorkConnectTimeOutException);
                break;
            default:
                break;
        }
        // Runs for every code, including the timeout codes, after any toast has been shown.
        super.handleMessage(msg);
    }
}
