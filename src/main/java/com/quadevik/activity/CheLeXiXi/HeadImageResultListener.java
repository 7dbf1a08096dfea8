/*
 * Receives a network result string and passes it unchanged to handleCouponsResult on
 * XiCheDianXiangQingActivity.
 */
package com.quadevik.activity.CheLeXiXi;

import com.quadevik.net.ResultCallback;

class HeadImageResultListener implements ResultCallback {
    final XiCheDianXiangQingActivity activity;

    HeadImageResultListener(XiCheDianXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.handleCouponsResult(result);
    }
}
