/*
 * Looks up a friend by phone number and applies the reply: on code 0 it stores the friend's name
 * and, unless the phone is the user's own, the friend id in PresentDraft, rewrites the phone field
 * as name(phone) and re-evaluates the send button.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友查询 HTTP 任务 —— 按手机号查询好友并更新赠送页。
 */
class FriendLookupTask extends BaseHttpTask {
    final PhoneFocusListener owner;
    private final String phoneNumber;

    FriendLookupTask(PhoneFocusListener owner, Context context, String url,
                     Map<String, Object> map, boolean showDialog, String phoneNumber) {
        super(context, url, map, showDialog);
        this.owner = owner;
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected void onResult(String response) {
        LogUtils.logDebugFor(this, "收到接口消息:" + response);
        // An empty response only shows the network error toast and changes nothing.
        if (StringUtils2.isEmpty(response)) {
            ToastUtils.showToastResId(R.string.NetWorkException);
            return;
        }
        try {
            JSONObject dataDic = new JSONObject(response);
            // A missing code is read as -1 and falls to default, which changes nothing.
            int code = dataDic.has("code") ? dataDic.getInt("code") : -1;
            switch (code) {
                // 888 only logs under the activity's tag.
                case 888:
                    LogUtils.logDebugFor(owner.activity.tag, "sql error");
                    break;
                case 0:
                    // petName is read before the own-phone check, so friendName is set in both
                    // branches.
                    PresentDraft.friendName =
                            dataDic.getJSONObject("data").getString("petName");
                    // Looking up one's own phone still shows the name but blanks friendId, which
                    // keeps sending disabled. The comparison uses the phone loaded in
                    // loadBalance.
                    if (!phoneNumber.equals(owner.activity.loginUser.phone)) {
                        // Storing a non-empty friendId here is what lets updateSendButton enable
                        // sending.
                        PresentDraft.friendId =
                                dataDic.getJSONObject("data").getString("userId");
                        owner.activity.phoneInput.setText(
                                PresentDraft.friendName + "(" + phoneNumber + ")");
                    } else {
                        ToastUtils.showToast("不能赠送给本人！");
                        owner.activity.phoneInput.setText(
                                dataDic.getJSONObject("data").getString("petName")
                                        + "(" + phoneNumber + ")");
                        PresentDraft.friendId = "";
                    }
                    owner.activity.updateSendButton();
                    break;
                // 322 changes no draft fields; it re-evaluates the button and warns that no friend
                // has that phone.
                case 322:
                    owner.activity.updateSendButton();
                    ToastUtils.showToast("没有找到该手机号的好友！");
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // A malformed reply, or data missing petName or userId, is only printed; fields set
            // before the throw keep their new values.
            e.printStackTrace();
        }
    }
}
