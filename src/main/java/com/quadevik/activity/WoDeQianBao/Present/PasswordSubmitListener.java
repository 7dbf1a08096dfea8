/*
 * Sends the pay password typed on the password screen to the server check. PayPasswordResponseTask
 * handles the reply and uses this listener to reach the activity.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.view.View;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.database.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 注释：继续按钮的点击事件
 */
class PasswordSubmitListener implements View.OnClickListener {
    final WoDeQianBaoPresentPasswordActivity activity;

    PasswordSubmitListener(WoDeQianBaoPresentPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 获取支付密码
        PresentSession.sessionUserName = activity.phoneInput.getText().toString();
        // 校验支付密码请求接口
        UserInfo curUserInfo = new UserInfo();
        curUserInfo.loadLastLoginUser();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("password", PresentSession.sessionUserName);
        PayPasswordResponseTask task = new PayPasswordResponseTask(this, activity.context, UrlConfig.mobileUrlAlt + UrlConfig.payCheckPayPasswordPath, paramMap, true);
        task.execute("");
    }
}
