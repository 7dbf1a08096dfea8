/*
 * Receives the raw response string of a shop list request, logs it under the activity's tag and
 * passes it unchanged to the activity's parseShopResponse.
 */
package com.quadevik.activity.CheLeXiXi;

import com.quadevik.common.log.LogUtils;
import com.quadevik.net.ResultCallback;

/**
 * 处理洗车店列表响应
 */
class CarWashListResultCallback implements ResultCallback {
    final CheLeXiXiActivity activity;

    CarWashListResultCallback(CheLeXiXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        LogUtils.logDebugFor(activity.tag, "getXiCheDianLieBiaoAT_result = " + result + ";");
        activity.parseShopResponse(result);
    }
}
