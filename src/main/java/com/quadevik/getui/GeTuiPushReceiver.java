/*
 * Receives broadcasts from the GeTui push SDK and routes them by the action code in the extras.
 * Action 10001 carries a payload: the receiver first sends a feedback message to the SDK, then
 * hands the decoded text to one of three paths. These are an order-status update, PushNotifier for
 * typed messages, or NoticeHandler for the rest. Action 10002 carries the client id, which is
 * registered with the server together with the device id and also stored in
 * QuadevikApplication.userName. Intents without extras are ignored.
 */
package com.quadevik.getui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.aidaijia.AiDaiJiaMainActivity;
import com.quadevik.activity.aidaijia.AidaijiaDingDanActivity;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.CacheKeys;
import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个推推送消息
 *
 */
public class GeTuiPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            LogUtils.logInfo("aaaa", "onReceive() action=" + bundle.getInt("action"));
            switch (bundle.getInt("action")) {
                case 10001:
                    // 获取透传数据
                    byte[] payload = bundle.getByteArray("payload");

                    String taskid = bundle.getString("taskid");
                    String messageid = bundle.getString("messageid");

                    // Feedback is sent before the payload is checked, so it goes out even when the
                    // payload is null.
                    PushManager.getInstance().sendFeedbackMessage(
                            context, taskid, messageid, 90001);

                    if (payload != null) {
                        // Decoded with the platform default charset.
                        String data = new String(payload);
                        LogUtils.logDebugFor(this, "Got Payload:" + data);

                        // Checked first, so an order-status payload that also contains type= never
                        // reaches PushNotifier.
                        if (data.contains("爱代驾订单状态")) {
                            // The status is the text after the last equals sign; for example, a
                            // payload ending in =3 gives 3.
                            String status = data.substring(data.lastIndexOf("=") + 1);

                            LogUtils.logDebugFor(this, "Payload_status:" + status);
                            SharedPreferences preferences = context.getSharedPreferences(CacheKeys.aidaijiaLastOrderKey, Context.MODE_PRIVATE);
                            String orderids_status = preferences.getString("adj_order", "");
                            if (!StringUtils2.isEmpty(orderids_status)) {
                                int index = orderids_status.lastIndexOf("_");
                                if (index != -1) {
                                    // The saved value ends in an underscore and a status, and only
                                    // that tail is replaced. Example: 123_1 with status 3 gives
                                    // index 3, pre-incremented to 4, substring 123_ and the stored
                                    // value 123_3. Empty values or values without an underscore
                                    // stay unchanged.
                                    preferences.edit().putString("adj_order", orderids_status.substring(0, ++index) + status).commit();
                                }
                            }
                            final List<Activity> activityStack = QuadevikApplication.activityStack;

                            // Every activity on the app stack is checked by exact class, so
                            // subclasses do not match; status must parse as a decimal integer for
                            // these calls.
                            for (Activity mActivity : activityStack) {

                                Class activIntentClass = mActivity.getClass();
                                if (AiDaiJiaMainActivity.class == activIntentClass) {
                                    ((AiDaiJiaMainActivity) mActivity).onOrderStatusChanged(Integer.parseInt(status));
                                }

                                activIntentClass = mActivity.getClass();
                                if (AidaijiaDingDanActivity.class == activIntentClass) {
                                    ((AidaijiaDingDanActivity) mActivity).showStatus(Integer.parseInt(status));
                                }

                            }
                        } else if (data.contains("type=")) {
                            // Any other payload containing type= goes to a fresh PushNotifier.
                            PushNotifier notifyHelper = new PushNotifier(context);

                            notifyHelper.handlePushMessage(data);
                        } else {
                            NoticeHandler handler = new NoticeHandler(context);

                            handler.handleMessage(data);
                        }

                    }

                    break;
                case 10002:
                    // 获取ClientID(CID)
                    String cid = bundle.getString("clientid");
                    LogUtils.logInfo("aaaa", "-----------------------------");
                    LogUtils.logInfo("aaaa", "clientid:" + cid);

                    registerClient(context, cid);

                    QuadevikApplication.userName = cid;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @param context
     * @param cId     设备ID(每个应用不一致)
     */
    private void registerClient(final Context context, String cId) {
        // The server gets the client id with the device id; when the telephony service reports no
        // id, an empty string is sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("clientId", cId);
        // 唯一标识一台手机终端
        params.put("deviceId", getDeviceId(context));
        LogUtils.logDebugFor(this, "deviceId:" + getDeviceId(context));
        String savePushUrl = UrlConfig.mobileUrl + UrlConfig.savePushPath;

        // PushCallback gets this receiver, the context, the save-push URL built from UrlConfig and
        // the params, and is started with an empty argument.
        PushCallback userCallback = new PushCallback(this, context, savePushUrl,
                params, false);
        // 保存推送id
        userCallback.execute("");
    }

    /**
     * 获取设备ID，取不到时返回空字符串
     */
    private String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String deviceId = "";
        // A null id leaves the empty default, so callers never get null.
        if (tm.getDeviceId() != null)
            deviceId = tm.getDeviceId();
        return deviceId;
    }
}
