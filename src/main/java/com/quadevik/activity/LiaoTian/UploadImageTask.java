/*
 * HTTP task that fetches a friend's details and stores the friend's deviceId and head icon on the
 * activity. setRequest builds the request body from activity.ownerId and friendId and sends it to
 * UrlConfig.mobileUrl plus friendDetailPath. onResult parses the JSON reply. An empty or
 * placeholder reply, or a non-zero code, sets deviceId to an empty string.
 */
package com.quadevik.activity.LiaoTian;

import android.content.Context;

import com.quadevik.common.JsonUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class UploadImageTask extends BaseHttpTask {
    final LiaoTianNewActivity activity;
    private final String friendId;

    UploadImageTask(LiaoTianNewActivity liaoTianNewActivity, Context context, String id) {
        super(context);
        activity = liaoTianNewActivity;
        friendId = id;
    }

    @Override
    protected void onResult(String result) {
        LogUtils.logDebug(activity.logTag, "好友详细信息：result = " + result);

        if (StringUtils2.isNullOrPlaceholder(result)) {
            activity.deviceId = "";
            return;
        }

        try {
            final JSONObject jsonObject = new JSONObject(result);

            // Without a "code" key the activity fields stay as they were, and so does any field
            // not yet reached when a JSONException is thrown and printed.
            if (jsonObject.has("code")) {
                // 请求成功
                switch (jsonObject.getInt("code")) {
                    case 0:
                        final Map<String, Object> data = JsonUtils.parseJsonObject(jsonObject.getJSONObject("data").toString().trim());

                        // Both fields change only when data has a deviceId key. A null value
                        // becomes an empty string, and any other value is trimmed.
                        if (data.containsKey("deviceId")) {
                            activity.deviceId = data.get("deviceId") == null ? "" : data.get("deviceId").toString().trim();
                            activity.headIcon = data.get("pic1") == null ? "" : data.get("pic1").toString().trim();
                            LogUtils.logDebug("12345", "好友deviceId = " + activity.deviceId);
                            LogUtils.logDebug("12345", "好友mStrMsgHeadIcon = " + activity.headIcon);
                        }

                        break;
                    default:
                        activity.deviceId = "";
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setRequest(String paramString, Map<String, Object> paramMap) {
        // The body is built here from activity.ownerId and friendId, and the super call gets its
        // own URL. friendId is added only when it is neither null nor a placeholder.
        HashMap<String, Object> localHashMap = new HashMap<String, Object>();
        localHashMap.put("userId", activity.ownerId);
        if (!StringUtils2.isNullOrPlaceholder(friendId)) {
            localHashMap.put("friendId", friendId);
        }

        super.setRequest(UrlConfig.mobileUrl + UrlConfig.friendDetailPath, localHashMap);
	}
}
