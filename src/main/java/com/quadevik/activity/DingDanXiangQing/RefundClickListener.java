/*
 * On click, starts the refund flow by constructing a RefundDialog for the order's coupon number
 * and id; construction shows the confirmation dialog.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.view.View;

class RefundClickListener implements View.OnClickListener
{
    final DingDanXiangQingItemActivity activity;
    
    RefundClickListener(DingDanXiangQingItemActivity paramDingDanXiangQingItemActivity)
    {
        this.activity = paramDingDanXiangQingItemActivity;
    }

	@Override
    public void onClick(View paramView)
    {
		new RefundDialog(this,activity.context, activity.orderInfo.couponNumber, Long.valueOf(activity.orderId));
    }
}
