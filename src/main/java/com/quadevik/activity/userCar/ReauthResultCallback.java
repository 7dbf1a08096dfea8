/*
 * Handles the reply to a re-authentication request after logging it. Codes 0 and 117 both open
 * CheLiangXiangQingActivity without closing this one, and code 106 sends message 101 to the
 * activity's handler. Code 888 shows a network-access toast. Any other code, or a reply without a
 * code key, is only logged, and a reply that fails to parse ends in the catch block.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ReauthResultCallback implements ResultCallback {
    final CarMarkingActivity activity;

    ReauthResultCallback(CarMarkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        LogUtils.logDebug(activity.logTag, "重新认证" +result);
        try {
            JSONObject json = new JSONObject(result);
            if(json.has("code")){
                int statusCode = json.getInt("code");
                // The code is logged on its own, so it can be read without scanning the full reply
                // logged above.
                LogUtils.logDebug(activity.logTag, "code = "+statusCode);
                switch(statusCode){
                    case 0:
                        Intent intent = new Intent(
                            activity.context,
                            CheLiangXiangQingActivity.class);
                        activity.startActivity(intent);
                        break;
                    case 117:
                        Intent intent2 = new Intent(
                            activity.context,
                            CheLiangXiangQingActivity.class);
                        activity.startActivity(intent2);
                        break;
                    case 106:
                        activity.handler.sendEmptyMessage(101);
                        break;
                    case 888:
                        ToastUtils.showToast("网络访问异常，请确保网络可用后重试！");
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
