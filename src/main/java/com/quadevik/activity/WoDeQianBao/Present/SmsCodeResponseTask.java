/*
 * Handles the reply to the SMS code request. An empty reply shows the network exception text. Code
 * 0 disables the get-code button and starts the activity's countdown. It also stores the server's
 * data.id in PresentSession.sessionToken, which TransferSubmitListener and TransferResponseTask
 * later send as "id". Codes 2022 and 2023 show error toasts, while other codes, a missing code
 * (-1) and bad JSON show nothing.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.content.Context;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向服务器请求短信验证码返回消息
 */
class SmsCodeResponseTask extends BaseHttpTask {
    /**
     * The click listener that sent the request; through it the task reaches the SMS activity's
     * button and timer.
     */
    final SmsCodeRequestListener listener;

    SmsCodeResponseTask(SmsCodeRequestListener listener, Context context, String url, Map<String, String> paramMap, boolean showProgressDialog) {
        super(context, url, paramMap, showProgressDialog);
        this.listener = listener;
    }

    @Override
    protected void onResult(String result) {
        // 返回为空时提示网络异常
        if (StringUtils2.isEmpty(result)) {
            ToastUtils.showToastResId(R.string.NetWorkException);
        } else {
            try {
                JSONObject jsonObj = new JSONObject(result);
                int code = -1;
                if (jsonObj.has("code")) {
                    code = jsonObj.getInt("code");
                }

                switch (code) {
                    case 0:
                        // 成功，禁用获取验证码按钮并开始倒计时
                        listener.activity.checkButton.setEnabled(false);
                        listener.activity.checkButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_rectangle_hui));
                        listener.activity.countDownTimer.start();
                        ToastUtils.showToast("获取成功，请等待短信发送");
                        // 存储token
                        PresentSession.sessionToken = jsonObj.getJSONObject("data").getString("id");
                        break;
                    case 2022:
                        ToastUtils.showToast("错误，请重新获取");
                        break;
                    case 2023:
                        // 90秒内获取次数大于1
                        ToastUtils.showToast("90秒内不能重复获取");
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
