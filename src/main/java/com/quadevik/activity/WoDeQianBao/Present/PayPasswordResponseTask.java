/*
 * Handles the server's answer to the pay password check. Code 0 returns the password to the caller
 * and closes the screen. Code 2024, or code 2050 with message "5", shows a lock dialog whose
 * button closes the screen. Other 2050 replies show how many tries remain. Any other code leaves
 * the screen as it is, and so does JSON that cannot be parsed.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付密码请求返回数据
 */
class PayPasswordResponseTask extends BaseHttpTask {
    /**
     * The submit listener that started this request; it gives access to the password activity.
     */
    final PasswordSubmitListener clickListener;

    PayPasswordResponseTask(PasswordSubmitListener clickListener, Context context, String url, Map<String, String> paramMap, boolean showProgressDialog) {
        super(context, url, paramMap, showProgressDialog);
        this.clickListener = clickListener;
    }

    @Override
    protected void onResult(String result) {
        LogUtils.logDebugFor(this,"支付密码返回值:"+result);
        try {
            JSONObject jsonObj = new JSONObject(result);
            int code = -1;
            if (jsonObj.has("code")) {
                code = jsonObj.getInt("code");
            }
            switch (code) {
                case 0:
                    // 密码校验成功，带回密码并关闭界面
                    Intent intent = new Intent();
                    // The password stored by PasswordSubmitListener goes back under the "password"
                    // extra, together with RESULT_OK.
                    intent.putExtra("password", PresentSession.sessionUserName);
                    clickListener.activity.setResult(Activity.RESULT_OK,intent);
                    clickListener.activity.finish();
                    // finish() does not end this method, so the prompt text is still hidden and
                    // cleared afterwards.
                    clickListener.activity.promptText.setVisibility(View.GONE);
                    clickListener.activity.promptText.setText("");
                    break;
                case 2024:
                    // 密码输入超过5次，锁定
                    MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(clickListener.activity.context);
                    builder.setTitle("提示");
                    builder.setMessage("今天你已连续5次密码输入错误，账户锁定，今天无法再使用乐通币进行交易！");
                    builder.setPositiveButton("确定", new PasswordLockDialogCloseListener(this));
                    builder.create().show();
                    break;
                case 2050:
                    // 密码错误
                    String message = jsonObj.getString("message");
                    // message carries the count of wrong tries so far: "3" gives 5 - 3 = 2 tries
                    // left, while "5" shows the lock dialog instead.
                    if (!"5".equals(message)) {
                        ToastUtils.showToast("密码错误，你还可以再输入" + (5 - Integer.parseInt(message)) + "次");
                    } else {
                        builder = new MessageDialog.MessageDialogBuilder(clickListener.activity.context);
                        builder.setTitle("提示");
                        builder.setMessage("今天你已连续5次密码输入错误，账户锁定，今天无法再使用乐通币进行交易！");
                        builder.setPositiveButton("确定", new PasswordLockDialogConfirmListener(this));
                        builder.create().show();
                    }
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
