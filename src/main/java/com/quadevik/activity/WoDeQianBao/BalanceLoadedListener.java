/*
 * Applies a loaded wallet to the wallet screen. It shows the page, keeps the formatted balance and
 * pay password status on the activity, and writes the balance into the account text.
 */
package com.quadevik.activity.WoDeQianBao;

import android.view.View;

import com.quadevik.data.cache.WalletInfo;
import com.quadevik.data.cache.WalletStore;

class BalanceLoadedListener implements WalletStore.WalletCallback {
    final WoDeQianBaoActivity activity;

    BalanceLoadedListener(WoDeQianBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(WalletInfo wallet) {
        activity.pageContent.setVisibility(View.VISIBLE);
        activity.balance = wallet.getFormattedBalance();
        activity.payPasswordStatus = wallet.getPayPassWordStatus();
        activity.accountText.setText("当前帐户：" + activity.balance + "乐通币");
    }
}
