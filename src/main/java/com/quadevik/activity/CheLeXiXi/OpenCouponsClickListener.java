/*
 * Starts GenDuoYouHuiQuanActivity for the current shop, passing the shop name under "Company_Name"
 * and the shop id under "ShopId" in a bundle. The receiving activity must read these same key
 * strings.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 打开更多优惠券页面
 */
class OpenCouponsClickListener implements View.OnClickListener {
    final XiCheDianXiangQingActivity activity;

    OpenCouponsClickListener(XiCheDianXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent couponIntent = new Intent(activity, GenDuoYouHuiQuanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Company_Name", activity.shopName);
        bundle.putString("ShopId", activity.shopId);
        couponIntent.putExtras(bundle);
        activity.startActivity(couponIntent);
    }
}
