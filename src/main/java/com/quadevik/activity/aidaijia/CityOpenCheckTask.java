/*
 * Inspects a response for AiDaiJiaMainActivity, logged under city_price, and reacts to one code:
 * 4010 opens the activity's city-not-open dialog. Every other code, including 0, is ignored, so
 * the data part is never read; a null or placeholder result gives the network-error toast.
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

class CityOpenCheckTask extends BaseHttpTask {
    final AiDaiJiaMainActivity activity;

    CityOpenCheckTask(AiDaiJiaMainActivity owner, Context context, String url, Map params, boolean showProgress) {
        super(context, url, params, showProgress);
        activity = owner;
    }

    @Override
    protected void onResult(String result) {
        LogUtils.logDebug(activity.logTag, "city_price___result:" + result);
        if (StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToastResId(R.string.NetWorkException);
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("code")) {
                switch (object.getInt("code")) {
                // JiaGeCityPriceTask shows the same 4010 code as a toast; here it opens a dialog
                // on the main screen instead.
                case 4010:
                    activity.showCityNotOpenDialog();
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
