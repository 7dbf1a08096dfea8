/*
 * Closes the car selection screen on tap, without setting a result here.
 */
package com.quadevik.activity.userCar;

import android.view.View;

/**
 * 关闭当页面的监听器
 *
 */
class FinishActivityListener implements View.OnClickListener {
    final XuanZeCheLiangActivity activity;

    FinishActivityListener(XuanZeCheLiangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }
}
