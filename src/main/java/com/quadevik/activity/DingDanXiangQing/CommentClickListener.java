/*
 * Starts the order review screen for the current order, passing picture, order, shop, activity and
 * service identifiers from the owning activity as intent extras.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.DingDanPingJia.DingDanPingJiaActivity;

class CommentClickListener implements View.OnClickListener
{
    final DingDanXiangQingItemActivity activity;
    
    CommentClickListener(DingDanXiangQingItemActivity paramDingDanXiangQingItemActivity)
    {
        this.activity = paramDingDanXiangQingItemActivity;
    }

	@Override
    public void onClick(View paramView)
    {
        Intent paramView1 = new Intent(this.activity.context, DingDanPingJiaActivity.class);
        paramView1.putExtra("pic", this.activity.picUrl);
        paramView1.putExtra("orderId", this.activity.orderId);
        paramView1.putExtra("orderName", this.activity.orderName);
        paramView1.putExtra("shopId", this.activity.shopId);
        paramView1.putExtra("activityId", this.activity.activityId);
        paramView1.putExtra("serviceId", this.activity.serviceId);
        // Started for a result with request code 1, so the owning activity receives the review
        // screen's reply under that code.
        this.activity.startActivityForResult(paramView1, 1);
    }
}
