/*
 * Handles the server's reply to a certification submit from StartMarkActivity. The reply is parsed
 * as JSON and dispatched on its integer code. Success finishes stacked result screens and starts
 * CarMarkingActivity with the car id, status 1 and the returned record id. Code 106 posts message
 * 101 to the activity's handler, and every other outcome, including a missing code or bad JSON,
 * shows a toast.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证结果回调
 *
 */
class AuthResultCallback implements com.quadevik.net.ResultCallback {
    final StartMarkActivity activity;

    AuthResultCallback(StartMarkActivity activity) {
        this.activity = activity;
    }

    /**
     * Code 0 closes any open result page and moves to the marking page. Codes 888, 106 and others
     * only report. A reply that is not JSON is reported as a network error.
     */
    @Override
    public void onResult(String result) {
        LogUtils.logDebug(activity.tag, "认证结果：" + result);
        try {
            JSONObject o = new JSONObject(result);
            if (o.has("code")) {
                int code = o.getInt("code");
                switch (code) {
                    case 0:
                        // 关闭上个界面
                        for (int k = 0; k < QuadevikApplication.activityStack.size(); k++) {
                            if (QuadevikApplication.activityStack.get(k).getClass() == CarMarkResultActivity.class) {
                                QuadevikApplication.activityStack.get(k).finish();
                                QuadevikApplication.activityStack.remove(k);
                                k--;
                            }
                        }
                        // Stays 0 when the reply carries no data field, and that 0 is then passed
                        // on as the id extra.
                        int carInfoId = 0;
                        if (o.has("data")) {
                            carInfoId = o.getInt("data");
                        }
                        Intent intent = new Intent(activity.context, CarMarkingActivity.class);
                        intent.putExtra("carId", activity.carId);
                        intent.putExtra("status", 1);
                        intent.putExtra("id", carInfoId);
                        activity.startActivity(intent);
                        break;
                    case 888:
                        ToastUtils.showToast("数据信息异常！");
                        break;
                    case 106:
                        activity.handler.sendEmptyMessage(101);
                        break;
                    default:
                        ToastUtils.showToast("网络异常,请确保网络可用后重试！");
                        break;
                }
            } else {
                ToastUtils.showToast("网络异常,请确保网络可用后重试！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast("网络异常,请确保网络可用后重试！");
        }
    }
}
