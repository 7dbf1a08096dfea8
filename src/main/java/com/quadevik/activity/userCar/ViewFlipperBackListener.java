/*
 * Flips the view switcher back one page, undoing the showNext done when a brand row is tapped.
 */
package com.quadevik.activity.userCar;

import android.view.View;

/**
 * 返回监听器
 *
 */
class ViewFlipperBackListener implements View.OnClickListener {
    final XuanZeCheLiangActivity activity;

    ViewFlipperBackListener(XuanZeCheLiangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switcher.showPrevious();
    }
}
