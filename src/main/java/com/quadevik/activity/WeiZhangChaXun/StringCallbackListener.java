/*
 * Receives the list request's response. The list's refresh indicator is stopped first, and then
 * the raw string goes to handleListResponse.
 */
package com.quadevik.activity.WeiZhangChaXun;

import com.quadevik.net.ResultCallback;

class StringCallbackListener implements ResultCallback {
    final WeiZhangDaiBanDianLieBiaoActivity activity;

    StringCallbackListener(WeiZhangDaiBanDianLieBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.listView.stopRefresh();
        activity.handleListResponse(result);
    }
}
