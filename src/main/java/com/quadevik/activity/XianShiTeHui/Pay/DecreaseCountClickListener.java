/*
 * Lowers the purchase count by one per click, never below 1. It restyles the minus and plus
 * buttons, then refreshes the shown count, the total price and the balance state.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.view.View;

class DecreaseCountClickListener implements View.OnClickListener{

	DecreaseCountClickListener(HuoDongPayActivity huodongpayactivity) {
		activity = huodongpayactivity;
	}

	@Override
	public void onClick(View view) {
		activity.plusButton.setBackgroundDrawable(activity.plusDrawable);
		if (activity.count == 1) {
			activity.minusButton.setBackgroundDrawable(activity.unminusDrawable);
			return;
		} else {
			activity.minusButton.setBackgroundDrawable(activity.minusDrawable);
			HuoDongPayActivity huodongpayactivity = activity;
			huodongpayactivity.count = huodongpayactivity.count - 1;
			// For example, going from 2 to 1 switches minus to unminusDrawable right away, so the
			// next click takes the early return above.
			if (activity.count == 1)
				activity.minusButton.setBackgroundDrawable(activity.unminusDrawable);
			activity.countText.setText((new StringBuilder(String.valueOf(activity.count))).toString());
			activity.updateTotalPrice();
			activity.updateBalanceState();
			return;
		}
	}

	final HuoDongPayActivity activity;

}
