/*
 * Handles the reply to an order placed from AiDaiJiaMainActivity. It clears orderPending first on
 * every result, then on code 0 stores userId_orderId_0 under adj_order in the
 * CacheKeys.aidaijiaLastOrderKey preferences, with 0 in the final status position. Code 4011 and a
 * parse failure put the activity back into its retry state; an empty result only shows the
 * network-error toast.
 */
package com.quadevik.activity.aidaijia;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.net.BaseHttpTask;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

class PlaceOrderTask extends BaseHttpTask {
    final AiDaiJiaMainActivity activity;

    PlaceOrderTask(AiDaiJiaMainActivity owner, Context context, String url, Map params, boolean showProgress) {
        super(context, url, params, showProgress);
        activity = owner;
    }

    @Override
    protected void onResult(String result) {
        // Cleared before the null check so that a failed request also leaves no order marked
        // pending.
        activity.orderPending = false;
        LogUtils.logDebug(activity.logTag, "place_oder___result:" + result);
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
                    activity.getBaseContext().getSharedPreferences(CacheKeys.aidaijiaLastOrderKey, Context.MODE_PRIVATE)
                            .edit()
                            .putString(
                                    "adj_order",
                                    new StringBuilder(String.valueOf(activity.userId)).append("_").append(data.getString("orderId"))
                                            .append("_0").toString()).commit();
                    break;
                case 4011:
                    activity.showRetryState();
                    ToastUtils.showToastResId(R.string.aidaijiaException);
                    break;
                default:
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception, including a missing orderId on code 0, returns the screen to its
            // retry state.
            activity.showRetryState();
            if (StringUtils2.isNullOrPlaceholder(result)) {
                ToastUtils.showToastResId(R.string.NetWorkException);
            } else {
                e.printStackTrace();
            }
        }
    }
}
