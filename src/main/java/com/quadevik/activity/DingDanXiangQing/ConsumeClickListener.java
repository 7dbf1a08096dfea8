/*
 * On click, starts the consume flow by constructing a ConsumeDialog for the order's coupon number
 * and shop id; the constructor itself shows the confirmation.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.view.View;

class ConsumeClickListener implements View.OnClickListener
{
    final DingDanXiangQingItemActivity activity;
    
    ConsumeClickListener(DingDanXiangQingItemActivity paramDingDanXiangQingItemActivity)
    {
        this.activity = paramDingDanXiangQingItemActivity;
    }

	@Override
    public void onClick(View paramView)
    {
		new ConsumeDialog(this,activity.context, activity.orderInfo.couponNumber,activity.orderInfo.shopId);
    }
}
