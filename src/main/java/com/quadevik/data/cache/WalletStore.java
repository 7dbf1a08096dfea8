/*
 * Keeps the wallet balance and pay-password status in the walletKey preferences, together with the
 * id of the user they belong to. saveInfo writes a WalletInfo. getInfo returns the saved values
 * only for the user flagged as last login. fetchWallet asks the server for them through
 * WalletRequestTask.
 */
package com.quadevik.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class WalletStore {
    private SharedPreferences prefs = null;
    private Context context = null;
    private WalletInfo info = null;

    public WalletStore(Context context) {
        this.context = context;
        // The preferences come from the application object rather than the passed context, which
        // is kept only for the request.
        this.prefs = QuadevikApplication.getInstance().getSharedPreferences(
                CacheKeys.walletKey, Context.MODE_PRIVATE);
    }

    /**
     * 保存信息
     *
     * @param info
     */
    public void saveInfo(WalletInfo info) {
        SharedPreferences.Editor editor = prefs.edit();
        // The balance is stored as text with two decimals and a dot separator, e.g. 12.5 becomes
        // "12.50"; getInfo parses it back.
        editor.putString("YuE", info.getFormattedBalance());
        editor.putInt(
                "PayPassWordStatus",
                info.getPayPassWordStatus());
        editor.putString("userId", info.getUserId());
        editor.commit();
        this.info = null;
    }

    /**
     * 获取信息
     */
    public WalletInfo getInfo() {
        // Loaded once per instance and again after each save. Saved values are used only when the
        // saved userId equals the last-login user's id. Otherwise the result keeps 0, -1 and
        // "12345". Without a last-login row, userId is null and the defaults are kept.
        if (info == null) {
            info = new WalletInfo();

            UserInfo user = new UserInfo();
            user.loadLastLoginUser();
            if (prefs.getString("userId",
                    "12345").equals(user.userId)) {
                // The comma replacement lets a balance written with a comma, e.g. "12,50", parse
                // as 12.5. Text that is still not a number makes Double.valueOf throw
                // NumberFormatException.
                info.setBalance(Double.valueOf(prefs.getString("YuE", "0").replace(',', '.')));
                info.setPayPassWordStatus(prefs.getInt("PayPassWordStatus", -1));
                info.setUserId(prefs.getString("userId",
                        "12345"));
            }
            user.clear();
        }

        LogUtils.logDebugFor(this, "MyQianBaoInfo = " + info.toString());
        return info;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    public interface WalletCallback {
        void onResult(final WalletInfo result);
    }


    public void fetchWallet(final WalletCallback callback) {
        UserInfo user = new UserInfo();
        user.loadLastLoginUser();

        // 设置请求参数
        Map<String, Object> myHttpRequestParams = new HashMap<String, Object>();
        // userId is null when no row is flagged as last login. The map holds the string itself, so
        // the clear below does not affect the request parameters.
        myHttpRequestParams.put("userId", user.userId);

        new WalletRequestTask(this, context, myHttpRequestParams, callback);

        user.clear();
    }
}
