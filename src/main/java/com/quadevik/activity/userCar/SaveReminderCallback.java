/*
 * Handles the server reply to saving a maintenance reminder, reaching the detail activity through
 * the owning confirm listener. Code 0 runs the local saveMaintainDates, and code 106 posts message
 * 101 to the activity's handler. Other codes, parse errors and a blank reply show failure toasts.
 */
package com.quadevik.activity.userCar;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存提醒结果回调
 *
 */
class SaveReminderCallback implements com.quadevik.net.ResultCallback {
    final BaoYangDateConfirmListener owner;

    SaveReminderCallback(BaoYangDateConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        if (StringUtils2.isNullOrPlaceholder(result)) {
            LogUtils.logDebug("BaoYangXiangQingActivity", "服务器返回result：" + result);
            ToastUtils.showToast("发送失败，请确保网络信号正常后重试！");
        } else {
            try {
                JSONObject object2 = new JSONObject(result);
                int code = object2.getInt("code");
                switch (code) {
                    case 0:
                        // The success toast appears only when saveMaintainDates (the local save) returns true.
                        // Otherwise nothing is shown.
                        if (owner.activity.activity.saveMaintainDates()) {
                            ToastUtils.showToast("保养提醒设置成功！");
                        }
                        break;
                    case 106:
                        owner.activity.activity.handler.sendEmptyMessage(101);
                        break;
                    default:
                        LogUtils.logDebug("BaoYangXiangQingActivity", "错误返回的：code =" + code);
                        ToastUtils.showToast("保养提醒设置失败，请确保网络信号正常后重试！");
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast("保养提醒设置失败，请确保网络信号正常后重试！");
            }
        }
        // Runs after every branch, including the JSON error path, so the progress dialog is closed
        // whatever the reply, but only if it is still showing.
        if (owner.activity.activity.progressDialog.isShowing()) {
            owner.activity.activity.progressDialog.cancel();
        }
    }
}
