package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.view.View;

import com.quadevik.call.PhoneDialer;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

class ProductDetailCallListener implements View.OnClickListener {

    final ShangPinXiangQingActivity activity;
    ProductDetailCallListener(ShangPinXiangQingActivity productDetailActivity)
    {
         activity = productDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // No chooser opens when shopPhone is null or a placeholder. The shop id and tag are passed
        // along with the number.
        if (!StringUtils2.isNullOrPlaceholder(activity.shopPhone)) {
            PhoneDialer.showNumberChooser(activity.context, activity.shopPhone, "  ",activity.shopId,activity.TAG);
            LogUtils.logDebug(activity.TAG, "电话拨打:"+activity.shopPhone);
        }
    }

}
