/*
 * Forwards the raw shop detail response string to the detail activity's handleShopDetailResult,
 * unchanged and without logging.
 */
package com.quadevik.activity.CheLeXiXi;

import com.quadevik.net.ResultCallback;

/**
 * 处理商家详情显示响应
 */
class ShowResultCallback implements ResultCallback {
    final XiCheDianXiangQingActivity activity;

    ShowResultCallback(XiCheDianXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.handleShopDetailResult(result);
    }
}
