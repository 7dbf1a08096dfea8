/*
 * Handles the response to a request started by AidaijiaDingDanActivity and, on code 0, writes the
 * order's total, mileage and waiting time into that activity's views. A null or placeholder result
 * shows the network-error toast; a response without a code, or with any other code, changes
 * nothing. On success it also blanks the adj_order entry in the CacheKeys.aidaijiaLastOrderKey
 * preferences, the same file and key PlaceOrderTask fills.
 */
package com.quadevik.activity.aidaijia;

import android.content.Context;
import android.view.View;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.net.BaseHttpTask;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

class AllMoneyTask extends BaseHttpTask {
    final AidaijiaDingDanActivity activity;

    AllMoneyTask(AidaijiaDingDanActivity owner, Context context, String url, Map params, boolean showProgress) {
        super(context, url, params, showProgress);
        activity = owner;
    }

    @Override
    protected void onResult(String result) {
        LogUtils.logDebug(activity.tag, "all_money___result:" + result);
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

                    // The layout is shown before any field is read, so if a later getString or
                    // parseInt throws, it stays visible with only some views filled.
                    activity.detailLayout.setVisibility(View.VISIBLE);

                    String allmoney = data.getString("allmoney");
                    // Keeps the integer part, e.g. "58.50" displays 58; a non-numeric value throws
                    // into the catch.
                    int index = allmoney.indexOf(".");

                    if (index != -1)
                        allmoney = allmoney.substring(0, index);
                    activity.priceView.setText(new StringBuilder(String.valueOf(Integer.parseInt(allmoney))).toString());
                    activity.distanceView.setText("代驾：" + data.getString("mileage") + "公里");
                    activity.waitTimeView.setText("等候：" + data.getString("waittime") + "分钟");

                    // An empty string is stored rather than the key being removed, and commit
                    // writes it synchronously on this thread.
                    activity.getBaseContext().getSharedPreferences(CacheKeys.aidaijiaLastOrderKey, Context.MODE_PRIVATE).edit()
                            .putString("adj_order", "").commit();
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
