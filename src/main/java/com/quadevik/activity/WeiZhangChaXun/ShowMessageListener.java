/*
 * Receives the detail request's response string and passes it unchanged to handleDetailResponse on
 * the detail activity.
 */
package com.quadevik.activity.WeiZhangChaXun;

import com.quadevik.net.ResultCallback;

class ShowMessageListener implements ResultCallback {
    final WeiZhangDaiBanDianXiangQingActivity activity;

    ShowMessageListener(WeiZhangDaiBanDianXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.handleDetailResponse(result);
    }
}
