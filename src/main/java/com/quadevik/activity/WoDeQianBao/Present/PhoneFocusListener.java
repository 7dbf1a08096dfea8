/*
 * Drives friend lookup from the phone field's focus: losing focus sends the typed text to the
 * search endpoint through FriendLookupTask, gaining focus clears both the field and the stored
 * friend id, and either way the send button is re-evaluated.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.view.View;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/** 手机号输入框焦点切换监听器 */
class PhoneFocusListener implements View.OnFocusChangeListener {
    final WoDeQianBaoPresentActivity activity;
    PhoneFocusListener(WoDeQianBaoPresentActivity activity) { this.activity = activity; }

    @Override
    public void onFocusChange(View arg0, boolean isFocus) {
        if (!isFocus) {
            // Text containing "****" is not looked up, so focus loss then leaves friendId as it
            // was.
            if (!activity.phoneInput.getText().toString().contains("****")) {
                String mobile_number = activity.phoneInput.getText().toString();
                Map<String, Object> aMap = new HashMap<String, Object>();
                aMap.put("phone", mobile_number);
                LogUtils.logDebugFor(this, "调用接口查询手机号对应的ID：" + UrlConfig.mobileUrl + UrlConfig.searchPeoplePath);
                LogUtils.logDebugFor(this, "参数: " + aMap.toString());
                new FriendLookupTask(this, activity.context,
                        UrlConfig.mobileUrl + UrlConfig.searchPeoplePath, aMap, true, mobile_number)
                        .execute("");
            }
        } else {
            // 聚焦时清空输入框
            PresentDraft.friendId = "";
            // With friendId cleared here, a later blur whose lookup does not succeed keeps sending
            // disabled.
            activity.phoneInput.setText("");
        }
        activity.updateSendButton();
    }
}
