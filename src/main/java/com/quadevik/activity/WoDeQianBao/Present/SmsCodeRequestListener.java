/*
 * Requests an SMS verification code for the last logged-in user when the get-code button is
 * tapped. SmsCodeResponseTask handles the reply and starts the countdown.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.view.View;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.database.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击获取验证码
 */
class SmsCodeRequestListener implements View.OnClickListener {
    final WoDeQianBaoPresentSMSCheckActivity activity;

    SmsCodeRequestListener(WoDeQianBaoPresentSMSCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> paramMap = new HashMap<>();
        UserInfo curUserInfo = new UserInfo();
        curUserInfo.loadLastLoginUser();
        // The request carries only the user id, read after loading the last logged-in user.
        paramMap.put("userId", curUserInfo.userId);
        SmsCodeResponseTask task = new SmsCodeResponseTask(this, activity.context, UrlConfig.mobileUrlAlt + UrlConfig.getGiveVerificationCodePath, paramMap, true);
        task.execute("");
    }
}
