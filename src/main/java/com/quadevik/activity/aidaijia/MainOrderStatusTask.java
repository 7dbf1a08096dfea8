/*
 * Applies an order-status response to AiDaiJiaMainActivity: it rewrites the status part at the end
 * of the stored adj_order value, then from the status number sets orderPending and shows or hides
 * the order-detail button. Code 4011 shows the aidaijiaException toast and a null or placeholder
 * result shows the network-error toast.
 */
package com.quadevik.activity.aidaijia;

import android.content.Context;
import android.view.View;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

class MainOrderStatusTask extends BaseHttpTask {
    final AiDaiJiaMainActivity activity;

    MainOrderStatusTask(AiDaiJiaMainActivity owner, Context context, String url, Map params, boolean showProgress) {
        super(context, url, params, showProgress);
        activity = owner;
    }

    @Override
    protected void onResult(String result) {
        LogUtils.logDebug(activity.logTag, "get_order_status___result:" + result);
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
                    int status = data.getInt("status");

                    String orderState = activity.prefs.getString("adj_order", "");
                    if (!StringUtils2.isEmpty(orderState)) {
                        // Everything up to and including the last underscore is kept and the new
                        // status appended, e.g. "7_123_0" with status 20 becomes "7_123_20"; a
                        // value with no underscore is left unchanged.
                        int index = orderState.lastIndexOf("_");
                        if (index != -1) {
                            orderState = orderState.substring(0, index + 1);
                            activity.prefs.edit().putString("adj_order", new StringBuilder(String.valueOf(orderState)).append(status).toString())
                                    .commit();
                        }
                    }
                    // Status 10 or lower, or 40 or higher, clears the pending flag and hides the
                    // detail button; e.g. 10 and 45 hide it, while 11 to 39 show it.
                    if (10 >= status || status >= 40) {
                        activity.orderPending = false;
                        activity.orderDetailButton.setVisibility(View.GONE);
                        break;
                    }
                    // Within 11 to 39 only 30 leaves orderPending false; any other value there,
                    // e.g. 20, marks the order pending.
                    if (status == 30)
                        activity.orderPending = false;
                    else {
                        activity.orderPending = true;
                    }
                    activity.orderDetailButton.setVisibility(View.VISIBLE);
                    break;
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
