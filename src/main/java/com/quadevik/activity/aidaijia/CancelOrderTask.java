/*
 * Reports the outcome of an order-cancel request from AidaijiaDingDanActivity as a toast: code 0
 * shows a success message and 6001 a failure message. A null or placeholder result shows the
 * network-error toast. Other codes and unparsable JSON show nothing, and the activity is used only
 * for its log tag, so its views keep their state.
 */
package com.quadevik.activity.aidaijia;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

class CancelOrderTask extends BaseHttpTask {
    final AidaijiaDingDanActivity activity;

    CancelOrderTask(AidaijiaDingDanActivity owner, Context ctx, String url, Map params, boolean showProgress) {
        super(ctx, url, params, showProgress);
        activity = owner;
    }

    @Override
    protected void onResult(String result) {
        LogUtils.logDebug(activity.tag, "toReqCancelOrder___result:" + result);
        if (StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToastResId(R.string.NetWorkException);
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code")) {
                // getInt also accepts a numeric string, e.g. "6001" still reaches case 6001; a
                // non-numeric code throws into the catch.
                switch (object.getInt("code")) {
                case 0:
                    ToastUtils.showToast("撤单成功");
                    break;
                case 6001:
                    ToastUtils.showToast("撤单失败");
                    break;
                default:
                    break;
                }
            }
        } catch (Exception e) {
            if (StringUtils2.isNullOrPlaceholder(result)) {
                ToastUtils.showToastResId(R.string.NetWorkException);
            } else {
                e.printStackTrace();
            }
        }
    }
}
