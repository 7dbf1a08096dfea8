/*
 * Opens ChongZhiXieYiActivity from this activity on click, with no extras and no result requested;
 * the clicked view is ignored.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.WoDeQianBao.ChongZhiXieYi.ChongZhiXieYiActivity;

class RechargeAgreementClickListener implements android.view.View.OnClickListener {

	RechargeAgreementClickListener(HuoDongPayActivity huodongpayactivity) {
		activity = huodongpayactivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, ChongZhiXieYiActivity.class);
		activity.startActivity(intent);
	}
	
	final HuoDongPayActivity activity;

}
