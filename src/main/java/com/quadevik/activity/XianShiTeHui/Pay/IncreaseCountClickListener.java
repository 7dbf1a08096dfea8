/*
 * Raises the purchase count on each click under two caps: 99 overall, plus limitBuy minus
 * userBuyCount whenever limitBuy is nonzero. After a change it refreshes the count text and total
 * price, and refreshes the balance state only while leTongBiChecked is set. The minus button is
 * restyled with minusDrawable before any check.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;

class IncreaseCountClickListener implements View.OnClickListener{

	IncreaseCountClickListener(HuoDongPayActivity huodongpayactivity) {
		activity = huodongpayactivity;
	}

	@Override
	public void onClick(View view) {
		activity.minusButton.setBackgroundDrawable(activity.minusDrawable);
		if (activity.limitBuy == 0) {
			activity.plusButton.setBackgroundDrawable(activity.plusDrawable);
			// At 98 or more, the count is set straight to 99 and plus switches to unplusDrawable.
			// For example, 98 becomes 99, and every later click keeps it at 99.
			if (activity.count >= 98) {
				activity.count = 99;
				activity.plusButton.setBackgroundDrawable(activity.unplusDrawable);
			} else
			{
				HuoDongPayActivity huodongpayactivity = activity;
				huodongpayactivity.count = huodongpayactivity.count + 1;
			}
			activity.countText.setText((new StringBuilder(String.valueOf(activity.count))).toString());
			activity.updateTotalPrice();
			
			if (activity.leTongBiChecked)
				activity.updateBalanceState();
		} else
		{
			// remaining quantity this account may still buy
			activity.pendingFlag = activity.limitBuy - activity.userBuyCount;
			// If the count already equals the allowance, only the plus style and the limit toast
			// change. A count above the allowance matches neither branch, so the click changes
			// nothing.
			if (activity.count == activity.pendingFlag)
			{
				activity.plusButton.setBackgroundDrawable(activity.unplusDrawable);
				ToastUtils.showToast((new StringBuilder("\u6BCF\u4E2A\u8D26\u6237\u53EA\u80FD\u9650\u8D2D")).append(activity.pendingFlag).append("\u4EFD\u54E6").toString());;
			}
			else
			if (activity.count < activity.pendingFlag) 
			{
				activity.plusButton.setBackgroundDrawable(activity.plusDrawable);
				if (activity.count >= 98) {
					activity.count = 99;
					activity.plusButton.setBackgroundDrawable(activity.unplusDrawable);
				} else
				{
					HuoDongPayActivity huodongpayactivity = activity;
					huodongpayactivity.count = huodongpayactivity.count + 1;
					// For example, limitBuy 5 and userBuyCount 2 give an allowance of 3. Going
					// from 2 to 3 disables plus and shows the limit toast on that same click.
					if (activity.count == activity.pendingFlag)
					{
						activity.plusButton.setBackgroundDrawable(activity.unplusDrawable);
						ToastUtils.showToast((new StringBuilder("\u6BCF\u4E2A\u8D26\u6237\u53EA\u80FD\u9650\u8D2D")).append(activity.pendingFlag).append("\u4EFD\u54E6").toString());
					}
				}
				activity.countText.setText((new StringBuilder(String.valueOf(activity.count))).toString());
				activity.updateTotalPrice();
				
				if (activity.leTongBiChecked)
					activity.updateBalanceState();
			}
		}
		return;
	}
	final HuoDongPayActivity activity;

}
