/*
 * Dials from the detail screen. The number shown in its phone view is trimmed and handed to
 * PhoneDialer's number chooser together with the point id and the screen's name, then logged.
 */
package com.quadevik.activity.WeiZhangChaXun;

import android.view.View;

import com.quadevik.call.PhoneDialer;
import com.quadevik.common.log.LogUtils;

class PhoneCallClickListener implements View.OnClickListener {
    final WeiZhangDaiBanDianXiangQingActivity activity;

    PhoneCallClickListener(WeiZhangDaiBanDianXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String telephoneStr = activity.phoneView.getText().toString()
                .trim();
        PhoneDialer.showNumberChooser(activity.context, telephoneStr,
                "  ", activity.pointId,
                "WeiZhangDaiBanDianXiangQingActivity");
        LogUtils.logDebugFor(this, "电话拨打:" + telephoneStr);
    }
}
