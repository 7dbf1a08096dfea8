/*
 * Receives the wallet info fetched by loadBalance, copies the formatted balance and pay-password
 * status into the activity, then shows the balance.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import com.quadevik.data.cache.WalletInfo;
import com.quadevik.data.cache.WalletStore;

/**
 * 读取钱包余额和支付密码状态后刷新页面。
 */
class BalanceLoadedListener implements WalletStore.WalletCallback {
    final WoDeQianBaoPresentActivity activity;

    BalanceLoadedListener(WoDeQianBaoPresentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(WalletInfo info) {
        // balance is kept as text; PresentSendListener parses it when comparing the amount.
        activity.balance = info.getFormattedBalance();
        activity.passwordSet = info.getPayPassWordStatus();
        // 更新余额显示
        activity.balanceText.setText("当前账户:" + activity.balance + "乐通币");
    }
}
