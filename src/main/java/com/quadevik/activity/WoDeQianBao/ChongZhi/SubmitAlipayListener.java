/*
 * Validates the typed amount before an Alipay order: empty text shows a prompt, and text
 * Double.valueOf cannot parse stays 0 and fails the > 0 check. So "abc" and "0" both toast, while
 * "0.5" calls requestPayOrder(0.5, "1").
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;

/**
 * 支付宝支付
 */
class SubmitAlipayListener implements View.OnClickListener {
	final ChongZhiActivity activity;
	SubmitAlipayListener(ChongZhiActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		String mMoneyString = activity.amountEdit.getText().toString().trim();
		if(StringUtils2.isEmpty(mMoneyString)){
			ToastUtils.showToast("您还没有确认充值金额！");
		}else{
			double price = 0;
			try {
				price = Double.valueOf(mMoneyString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (price <= 0) {
				ToastUtils.showToast("您充值金额异常！");
			} else {
				activity.requestPayOrder(price, "1");
			}
		}
	}
}
