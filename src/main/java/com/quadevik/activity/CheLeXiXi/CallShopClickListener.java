/*
 * On a tap, formats the shop's phone field through the owning detail activity and hands the
 * result, with the shop id and the activity tag, to PhoneDialer to show a number chooser, then
 * logs the formatted number.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.call.PhoneDialer;
import com.quadevik.common.log.LogUtils;

/**
 * 处理拨打商家电话点击
 */
class CallShopClickListener implements View.OnClickListener {
    final XiCheDianXiangQingActivity activity;

    CallShopClickListener(XiCheDianXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String formattedPhone = activity.formatPhoneNumbers(activity.phone);
        PhoneDialer.showNumberChooser(activity.context, formattedPhone, "  ", activity.shopId, activity.TAG);
        LogUtils.logDebugFor(this, "电话拨打:" + formattedPhone);
    }
}
