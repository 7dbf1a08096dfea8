/*
 * Handles the reply to the combined SMS code and pay password check and, on success, chains the
 * gift request. On code 0 it saves data.key in PresentParams.sessionUserName and posts a gift
 * request built from the key, the session token and PresentDraft. GiftResponseTask shows that
 * request's outcome. Codes 2020, 2021, 2024, 2025 and 2050 each show a toast. Other codes, a
 * missing code and bad JSON do nothing visible, and the user stays on the SMS screen.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转账请求返回结果
 */
class TransferResponseTask extends BaseHttpTask {
    /**
     * The finish button listener that sent this request; GiftResponseTask reaches the SMS activity
     * through it.
     */
    final TransferSubmitListener listener;

    TransferResponseTask(TransferSubmitListener listener, Context context, String url, Map<String, String> paramMap, boolean showProgressDialog) {
        super(context, url, paramMap, showProgressDialog);
        this.listener = listener;
    }

    @Override
    protected void onResult(String result) {
        LogUtils.logDebugFor(this,"收到接口消息:"+result);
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
                        // 验证成功，保存返回的key
                        PresentParams.sessionUserName = jsonObj.getJSONObject("data").getString("key");
                        // 请求赠送
                        Map<String,String> paramMap = new HashMap<>();
                        paramMap.put("key",PresentParams.sessionUserName);
                        paramMap.put("id",PresentSession.sessionToken);
                        JSONObject giftObject = new JSONObject();
                        giftObject.put("price",PresentDraft.amount);
                        giftObject.put("friendId",PresentDraft.friendId);
                        // The gift details travel as one JSON string under "give":
                        // PresentDraft.amount as price and PresentDraft.friendId as friendId.
                        paramMap.put("give",giftObject.toString());
                        // Only the parameter names are logged, not their values.
                        LogUtils.logDebugFor(this,"赠送请求参数:"+paramMap.keySet());
                        GiftResponseTask responseTask = new GiftResponseTask(this,listener.activity.context,UrlConfig.mobileUrlAlt+UrlConfig.givePayOrderPath,paramMap,true);
                        responseTask.execute("");

                        break;
                    case 2020:
                        //过期
                        ToastUtils.showToast("验证码已经过期");
                        break;
                    case 2021:
                        //错误
                        ToastUtils.showToast("验证码错误");
                        break;
                    case 2050:
                        //支付密码错误
                        ToastUtils.showToast("支付密码错误");
                        break;
                    case 2024:
                        //超出5次，密码锁定
                        ToastUtils.showToast("密码输入错误超过5次，无法转账");
                        break;
                    case 2025:
                        //不是最新验证码
                        ToastUtils.showToast("验证码不是最新");
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
