/*
 * HTTP task whose onResult reads the JSON reply of a push-related request. It passes its url,
 * params and progress-dialog flag to BaseHttpTask and keeps the GeTuiPushReceiver that created it.
 */
package com.quadevik.getui;

import android.content.Context;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONObject;

/**
 * 推送回调
 * 
 */
class PushCallback extends BaseHttpTask {
    final GeTuiPushReceiver receiver;

    PushCallback(GeTuiPushReceiver outerInstance, Context context,
            String url, Map params, boolean showProgressDialog) {
        super(context, url, params, showProgressDialog);
        this.receiver = outerInstance;
    }

    @Override
    protected void onResult(String result) {
        // Results that StringUtils2.isNullOrPlaceholder accepts end the callback before any
        // parsing.
        if (StringUtils2.isNullOrPlaceholder(result)) {
            return;
        }

        try {
            JSONObject jo = new JSONObject(result);
            if (jo.has("code")) {
                jo.getInt("code");
            }

        } catch (Exception e) {
            // A body that is not JSON, or a code that is not an int, is printed here instead of
            // escaping onResult.
            e.printStackTrace();
        }

    }
}
