/*
 * Opens the phone number chooser for the order's contact phone on click, reading the phone and
 * shop id from the owning order detail activity at click time.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.view.View;

import com.quadevik.call.PhoneDialer;
import com.quadevik.common.text.StringUtils2;

class CallClickListener implements View.OnClickListener
{
    final DingDanXiangQingItemActivity activity;
    
    CallClickListener(DingDanXiangQingItemActivity paramDingDanXiangQingItemActivity)
    {
        this.activity = paramDingDanXiangQingItemActivity;
    }

	@Override
    public void onClick(View paramView)
    {
        // Does nothing when StringUtils2 reports the phone as null or a placeholder.
        if (!StringUtils2.isNullOrPlaceholder(this.activity.orderInfo.phone)) {
        	PhoneDialer.showNumberChooser(this.activity.context, this.activity.orderInfo.phone, "  ", this.activity.shopId,"DingDanXiangQingItemActivity");
        }
    }
}
