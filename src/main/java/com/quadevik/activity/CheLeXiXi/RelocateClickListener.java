/*
 * Starts a fresh location fix when the relocate button is tapped. It shows a "relocating" message
 * both as a toast and in the location label. It then creates a new BaiduLocator and gives it a
 * RelocateLocationCallback, which updates the screen once a result arrives.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.location.BaiduLocator;

class RelocateClickListener implements View.OnClickListener {

    final CheLeXiXiActivity activity;

    RelocateClickListener(CheLeXiXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast("正在重新定位···");
        activity.locationTextView.setText("正在重新定位···");
        // 重新定位
        BaiduLocator locator = new BaiduLocator(activity.context);
        locator.setCallback(new RelocateLocationCallback(this));

    }
}
