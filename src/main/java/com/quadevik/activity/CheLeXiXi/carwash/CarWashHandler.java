/*
 * Drives the search progress dialog held by a CarWashSearch using two message codes. Message 1
 * opens a dialog if none exists and schedules a delayed message 0. Message 0 cancels a showing
 * dialog and clears the field. The delayed 0 carries a token, so a later 1 can remove a pending
 * one before queuing its own. A plain 0 sent from the search also closes the dialog. All state
 * lives in the owner's progressDialog field, which the search code also reads through this
 * handler.
 */
package com.quadevik.activity.CheLeXiXi.carwash;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;

import com.quadevik.common.log.LogUtils;
import com.quadevik.handler.BaseHandler;

class CarWashHandler extends BaseHandler {
    /** How long the search dialog may stay up without a result before message 0 closes it. */
    static final long delayMillis = 15 * 1000;

    /** Marks the delayed message 0 queued by message 1. */
    private static final Object DELAYED_CLOSE_TOKEN = new Object();

    final CarWashSearch searchOwner;
    
    CarWashHandler(CarWashSearch searchOwner) {
        super();
        this.searchOwner = searchOwner;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                LogUtils.logDebugFor(this, "mProgressDialog.icancel();");
                // The dialog is cancelled only while it is showing. The field is always cleared so
                // the next message 1 builds a new dialog.
                if (searchOwner.progressDialog != null && searchOwner.progressDialog.isShowing()) {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        boolean longShowingTime = bundle.getBoolean("longShowingTime");
                    }
                    searchOwner.progressDialog.cancel();
                }
                searchOwner.progressDialog = null;
                break;
            case 1:
                LogUtils.logDebugFor(this, "mProgressDialog.show();");
                //如果还没有初始化进度条
                if (searchOwner.progressDialog == null) {
                    // Only 0 messages whose obj is the token are dropped. A plain 0 already queued
                    // by the search keeps its obj of null, so it still runs.
                    searchOwner.handler.removeMessages(0, DELAYED_CLOSE_TOKEN);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("longShowingTime", true);
                    Message msgTemp = new Message();
                    msgTemp.what = 0;
                    msgTemp.obj = DELAYED_CLOSE_TOKEN;
                    msgTemp.setData(bundle);
                    // The close is queued before the dialog is built, so even a search that never
                    // answers brings the dialog down after delayMillis.
                    searchOwner.handler.sendMessageDelayed(msgTemp, delayMillis);
                    searchOwner.progressDialog = new ProgressDialog(searchOwner.context);
                    searchOwner.progressDialog.setMessage("正在拼命加载，请您稍后...");
                    searchOwner.progressDialog.setCancelable(true); //是否可以按回退键取消
                    searchOwner.progressDialog.show();
                }
                break;
            default:
                break;
        }
    }
}
