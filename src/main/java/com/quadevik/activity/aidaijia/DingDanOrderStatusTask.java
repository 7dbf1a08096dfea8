/*
 * Reads an order-status response for AidaijiaDingDanActivity and on code 0 passes data.status to
 * its showStatus. Code 4011 shows the aidaijiaException toast, a null or placeholder result shows
 * the network-error toast, and a missing or other code does nothing.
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

class DingDanOrderStatusTask extends BaseHttpTask {
    final AidaijiaDingDanActivity activity;

    DingDanOrderStatusTask(AidaijiaDingDanActivity owner, Context context, String url, Map params, boolean bshowprogerss) {
        super(context, url, params, bshowprogerss);
        activity = owner;
    }

    @Override
    protected void onResult(String result) {
        LogUtils.logDebug(activity.tag, "get_order_status___result:" + result);
        if (StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToastResId(R.string.NetWorkException);
            return;
        }

        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code")) {
                switch (object.getInt("code")) {
                case 0:
                    JSONObject data = object.getJSONObject("data");
                    // getInt throws if status is missing or non-numeric, so showStatus is skipped
                    // and the exception is only printed.
                    int status = data.getInt("status");
                    activity.showStatus(status);
                    break;
                // Handled the same way as in MainOrderStatusTask, but no view or stored state is
                // touched here.
                case 4011:
                    ToastUtils.showToastResId(R.string.aidaijiaException);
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
