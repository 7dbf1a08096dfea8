/*
 * When the finish button is tapped, sends the typed SMS code for server verification. The code
 * goes with the token from the code request and the pay password from the password screen.
 * TransferResponseTask handles the reply and starts the gift request.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.view.View;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完成按钮点击事件
 */
class TransferSubmitListener implements View.OnClickListener {
    final WoDeQianBaoPresentSMSCheckActivity activity;

    TransferSubmitListener(WoDeQianBaoPresentSMSCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 获取短信验证码
        PresentSession.sessionUserId = activity.codeInput.getText().toString();
        // 短信验证请求参数
        Map<String, String> paramMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", PresentSession.sessionToken);
            jsonObject.put("verificationCode", PresentSession.sessionUserId);
            jsonObject.put("password", PresentSession.sessionUserName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All three values travel as one JSON string in the single "verificationcode" parameter,
        // not as separate form fields.
        paramMap.put("verificationcode", jsonObject.toString());
        LogUtils.logDebugFor(this,"短信验证请求参数:"+paramMap.keySet());
        LogUtils.logDebugFor(this,"接口url:"+UrlConfig.mobileUrlAlt+UrlConfig.giveVerificationCodePath);
        TransferResponseTask task = new TransferResponseTask(this, activity.context, UrlConfig.mobileUrlAlt + UrlConfig.giveVerificationCodePath, paramMap, true);
        task.execute("");
    }
}
