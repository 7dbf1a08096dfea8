/*
 * Opens the shop detail screen for the order's shop when clicked, passing the shop id from
 * OrderInfo under the key ShopId.
 */
package com.quadevik.activity.DingDanXiangQing;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;

class ShopDetailClickListener implements View.OnClickListener
{
    final DingDanXiangQingItemActivity activity;
    
    ShopDetailClickListener(DingDanXiangQingItemActivity paramDingDanXiangQingItemActivity)
    {
        this.activity = paramDingDanXiangQingItemActivity;
    }

	@Override
    public void onClick(View paramView)
    {
        Intent paramView1 = new Intent(this.activity.context, ShopDetailActivity.class);
        // The key is capitalized ShopId here, unlike the shopId used by other screens in this
        // package.
        paramView1.putExtra("ShopId", this.activity.orderInfo.shopId);
        this.activity.startActivity(paramView1);
    }
}
