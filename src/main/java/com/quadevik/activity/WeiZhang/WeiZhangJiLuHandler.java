/*
 * Drives the violation-record screen from two messages. Message 1000 starts a query: it clears the
 * captcha image, checks that a city is chosen and that its stored count in the tips preferences is
 * non-zero, then disables refresh and submits. Message 900 ends it: it re-enables refresh, updates
 * the city's time and count, sets the query button, refreshes the list and uploads the records.
 */
package com.quadevik.activity.WeiZhang;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.query.CityData;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.handler.BaseHandler;

class WeiZhangJiLuHandler extends BaseHandler {
    final WeiZhangCheLiangNewJiLuActivity activity;

    WeiZhangJiLuHandler(WeiZhangCheLiangNewJiLuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 900:
            activity.refreshButton.setClickable(true);
            activity.updateCityQueryTime();
            activity.updateCityCount();
            LogUtils.logVerbose("WeiZhangCheLiangNewJiLuActivity", "接受到发送消息" + msg.obj);
            // Integer division means at least five records are needed: 4 gives 0 and state 1,
            // while 5 gives 1 and state -1. A null list also gives state 1.
            if (activity.weiZhangList != null && activity.weiZhangList.size() / 5 >= 1) {
                activity.setQueryButtonState(-1);
            } else {
                activity.setQueryButtonState(1);
            }
            activity.adapter.notifyDataSetChanged();
            // If no province is known, it is looked up from the selected city before the records
            // are uploaded.
            if (activity.selectedProvince == null || StringUtils2.isNullOrPlaceholder(activity.selectedProvince)) {
                activity.selectedProvince = CityData.getProvince(activity.selectedCity);
            }
            activity.uploadRecords(activity.weiZhangList);
            break;
        case 1000:
            LogUtils.logDebug("WeiZhangCheLiangNewJiLuActivity", "查询的城市：mStrCityNameOnDown=" + activity.selectedCity);
            // A new progress dialog is made on each 1000 message, even when the city check below
            // stops the query.
            activity.progressDialog = new ProgressDialog(activity.context);
            activity.progressDialog.setCancelable(true);
            activity.yzmImageView.setImageDrawable(null);
            if (StringUtils2.isNullOrPlaceholder(activity.selectedCity)) {
                ToastUtils.showToast("请先选择你要查询的城市");
                break;
            }
            int canQueryCount = 0;
            SharedPreferences sp1 = activity.getSharedPreferences(CacheKeys.weiZhangTiShiKey, Context.MODE_PRIVATE);
            if (sp1.contains(activity.selectedCity)) {
                String value = sp1.getString(activity.selectedCity, "");
                if (!StringUtils2.isNullOrPlaceholder(value)) {
                    // The stored value is comma-separated and only its first field is read, so
                    // "3,..." gives 3. A missing key or a blank value leaves the count at 0.
                    String[] part = value.split(",");
                    if (!StringUtils2.isNullOrPlaceholder(part[0])) {
                        canQueryCount = Integer.valueOf(part[0].trim());
                    }
                }
            }
            if (canQueryCount == 0) {
                ToastUtils.showToast("没有开通此城市的查询");
                activity.setQueryButtonState(0);
            } else {
                activity.refreshButton.setClickable(false);
                // isLoading stops a second submitQuery from starting while one is running. Refresh
                // stays disabled until message 900.
                if (!activity.isLoading) {
                    activity.isLoading = true;
                    activity.submitQuery("");
                }
            }
            break;
        }
    }
}
