package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.Context;

import com.quadevik.activity.WoDeQianBao.BaseBalanceQuery;
import com.quadevik.data.cache.WalletInfo;

import java.util.Map;

class BalanceFetchTask extends BaseBalanceQuery {

	BalanceFetchTask(HuoDongPayActivity huodongpayactivity, Context context, Map map) {
		super(context, map);
		activity = huodongpayactivity;
	}

	@Override
	protected void onBalanceLoaded(WalletInfo walletinfo) {
		// The balance and pay-password status are stored before showCommodity runs, so it can use
		// both.
		String s = walletinfo.getFormattedBalance();
		activity.commodity.setBalance(s);
		activity.payPasswordStatus = walletinfo.getPayPassWordStatus();
		activity.showCommodity();
	}

	final HuoDongPayActivity activity;

}
