/*
 * Handles the wallet info response by parsing the JSON. On code 0 it builds a WalletInfo, tags it
 * with the last logged-in user, stores it through WalletStore and hands it to the owning
 * BaseBalanceQuery. Any other code only shows a toast with that code.
 */
package com.quadevik.activity.WoDeQianBao;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.data.cache.WalletInfo;
import com.quadevik.data.cache.WalletStore;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONObject;

class BalanceQueryTask extends BaseHttpTask {
    final BaseBalanceQuery owner;

    BalanceQueryTask(BaseBalanceQuery owner, Context context, String url, Map params, boolean showProgress) {
        super(context, url, params, showProgress);
        this.owner = owner;
    }

    @Override
    protected void onResult(String result) {
        // A result that StringUtils2 rejects is reported as a network failure and is not parsed.
        if (StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToastResId(R.string.NetWorkException);
        } else {
            try {
                JSONObject json = new JSONObject(result);
                JSONObject dataObj = json.has("data") ? json.getJSONObject("data") : null;
                // A missing "code" becomes -1 and falls to the default branch. For example,
                // {"code":3} toasts 3 and stores nothing.
                int code = json.has("code") ? json.getInt("code") : -1;

                switch (code) {
                    case 0:
                        WalletInfo wallet = new WalletInfo();
                        if (dataObj.has("balance")) {
                            wallet.setBalance(dataObj.getDouble("balance"));
                        }
                        if (dataObj.has("hasPayPassword")) {
                            // Only the string "1" yields status 1; any other value yields 0.
                            wallet.setPayPassWordStatus("1".equals(dataObj.getString("hasPayPassword")) ? 1 : 0);
                        }
                        UserInfo userInfo = new UserInfo();
                        userInfo.loadLastLoginUser();
                        wallet.setUserId(userInfo.userId);

                        new WalletStore(owner.context).saveInfo(wallet);

                        owner.onBalanceLoaded(wallet);
                        break;
                    default:
                        ToastUtils.showToast("错误吗：" + code + ";");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
