/*
 * Handles choosing the wallet balance as the payment method. It sets leTongBiChecked first, then
 * continues only if checkPayPassword returns true and both balance and new price are non-null. If
 * the balance covers count times unit price, it sets payType 0 and selects the method. If not, it
 * shows the shortage notice: balanceState makes the first click only show the text and the next
 * one open WoDeQianBaoActivity.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.WoDeQianBao.WoDeQianBaoActivity;

class PayClickListener implements  
									android.view.View.OnClickListener {

	PayClickListener(HuoDongPayActivity huodongpayactivity) {
		activity = huodongpayactivity;
	}

	@Override
	public void onClick(View view) {
		activity.leTongBiChecked = true;
		if (!activity.checkPayPassword())
			;
		else
		if (activity.commodity.getBalance() == null)
			;
		else
		if (activity.commodity.getNewPrice() == null)
			;
		else
		{
			// For example, balance "10.00", count 3 and price "3.50" compare 10.00 >= 10.50, which
			// is false, so the balance counts as insufficient.
			if (Double.parseDouble(activity.commodity.getBalance()) >= (double)activity.count * Double.parseDouble(activity.commodity.getNewPrice()))
				activity.balanceInsufficient = false;
			else
				activity.balanceInsufficient = true;
			if (activity.balanceInsufficient) {
				activity.leTongBiNoticeText.setVisibility(View.VISIBLE);
				activity.leTongBiIcon.setVisibility(View.GONE);
				if (activity.balanceState == 0) {
					activity.leTongBiShortText.setVisibility(View.VISIBLE);
					activity.balanceState = 1;
				} else
				if (activity.balanceState == 1) {
					activity.leTongBiShortText.setVisibility(View.VISIBLE);
					Intent intent = new Intent(activity.context, WoDeQianBaoActivity.class);
					activity.startActivity(intent);
				}
			} else
			{
				activity.payType = 0;
				activity.leTongBiNoticeText.setVisibility(View.GONE);
				activity.leTongBiIcon.setVisibility(View.VISIBLE);
				activity.selectLeTongBi();
				activity.leTongBiShortText.setVisibility(View.GONE);
				activity.balanceState = 0;
			}
		}
		return;
	}
	
	final HuoDongPayActivity activity;

}
