/*
 * Reports through a caller-supplied map whether the wallet has a payment password. Status 1 stores
 * true under "hasPassWord". Any other status stores false and shows a reminder dialog whose
 * negative button opens the set-password screen through SetPasswordDialogListener. That listener
 * reads this task's context and activity.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.Context;

import com.quadevik.activity.WoDeQianBao.BaseBalanceQuery;
import com.quadevik.common.log.LogUtils;
import com.quadevik.data.cache.WalletInfo;

import java.util.Map;

class PayPasswordCheckTask extends BaseBalanceQuery {

	PayPasswordCheckTask(HuoDongPayActivity huodongpayactivity, Context context, Map map, Map map1) {
		super(context, map);
		activity = huodongpayactivity;
		resultMap = map1;
	}

	@Override
	protected void onBalanceLoaded(WalletInfo walletinfo) {
		int i = walletinfo.getPayPassWordStatus();
		LogUtils.logDebugFor(this, (new StringBuilder("myGetServerData_mIsHasPayPassWord = ")).append(i).append(";").toString());
		if (i == 1) {
			resultMap.put("hasPassWord", Boolean.valueOf(true));
			return;
		} else {
			(new com.quadevik.dialog.MessageDialog.MessageDialogBuilder(context)).setTitle("\u63D0\u9192").setMessage("\u8FD8\u672A\u8BBE\u7F6E\u652F\u4ED8\u5BC6\u7801\uFF0C\u8BF7\u5148\u8BBE\u7F6E\u652F\u4ED8\u5BC6\u7801").setPositiveButton("\u786E\u5B9A", null).setNegativeButton("\u53BB\u8BBE\u7F6E", new SetPasswordDialogListener(this)).create().show();
			resultMap.put("hasPassWord", Boolean.valueOf(false));
			return;
		}
	}
	
	final HuoDongPayActivity activity;
	/**
	 * Shared with the caller, which reads the "hasPassWord" entry once this callback has filled
	 * it.
	 */
	private final Map resultMap;

}
