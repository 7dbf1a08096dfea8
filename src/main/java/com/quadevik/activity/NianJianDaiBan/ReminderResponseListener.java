/*
 * Handles the server reply to the inspection-date update sent by DatePickConfirmListener. Code 0
 * stores the activity's nextInspectionTime through saveNextInspectionTime, code 106 is passed to
 * the activity's handler, and any other result shows a failure toast. The progress dialog opened
 * before the request is cancelled at the end of every path.
 */
package com.quadevik.activity.NianJianDaiBan;

import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ReminderResponseListener implements ResultCallback {
    final DatePickConfirmListener confirmListener;

    ReminderResponseListener(DatePickConfirmListener listener) {
        confirmListener = listener;
    }

    @Override
    public void onResult(String str) {
        String nianJianCode;
        if (!StringUtils2.isNullOrPlaceholder(str)) {
            try {
                JSONObject reader = new JSONObject(str);
                // getInt throws JSONException when the code is missing or not a number, which
                // leads to the failure toast below.
                nianJianCode = reader.getInt("code") + "";
                if (nianJianCode.equals("0")) {
                    // The success toast appears only when saveNextInspectionTime returns true.
                    if (confirmListener.pickListener.activity.saveNextInspectionTime(confirmListener.pickListener.activity.nextInspectionTime)) {
                        ToastUtils.showToast("年检提醒设置成功！");
                    }
                } else if (nianJianCode.equals("106")) {
                    confirmListener.pickListener.activity.handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
                } else {
                    LogUtils.logDebug("NianJianXiangQingActivity",
                            "错误返回的：code =" + nianJianCode);
                    ToastUtils.showToast("年检提醒设置失败，请确保网络信号正常后重试！");
                }
            } catch (JSONException e) {
                // A malformed reply is logged and reported with a failure toast. The progress dialog is still
                // closed below.
                e.printStackTrace();
                ToastUtils.showToast("年检提醒设置失败，请确保网络信号正常后重试！");
            }
        } else {
            LogUtils.logDebug("NianJianXiangQingActivity", "服务器返回result："
                    + str);
            ToastUtils.showToast("发送失败，请确保网络信号正常后重试！");
        }
        // progressDialog must have been set before the task ran; a null value here would throw
        // NullPointerException.
        if (confirmListener.pickListener.activity.progressDialog.isShowing()) {
            confirmListener.pickListener.activity.progressDialog.cancel();
        }
    }
}
