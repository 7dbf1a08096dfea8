/*
 * Switches the detail screen between its two views. While the city list is visible, a tap loads
 * the violation detail; otherwise it loads the city list.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class DetailToggleListener implements View.OnClickListener {
    final ShowWeiZhangXiangQingActivity activity;

    DetailToggleListener(ShowWeiZhangXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cityListVisible) {
            activity.loadViolationDetail();
        } else {
            activity.loadCityList();
        }
    }
}
