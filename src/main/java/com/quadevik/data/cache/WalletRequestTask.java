/*
 * Connects a BaseBalanceQuery for the given parameters to a WalletStore.WalletCallback: the loaded
 * WalletInfo goes straight to the callback and is not saved to preferences.
 */
package com.quadevik.data.cache;

import android.content.Context;

import com.quadevik.activity.WoDeQianBao.BaseBalanceQuery;

import java.util.Map;

class WalletRequestTask extends BaseBalanceQuery {
	final WalletStore owner;
	
	private final WalletStore.WalletCallback callback;

	WalletRequestTask(WalletStore owner, Context context, Map<String, Object> myHttpRequestParams, WalletStore.WalletCallback callback) {
		super(context, myHttpRequestParams);
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	protected void onBalanceLoaded(WalletInfo balanceInfo) {
		callback.onResult(balanceInfo);		
	}	
}
