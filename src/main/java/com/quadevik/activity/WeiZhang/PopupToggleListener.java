/*
 * Toggles the detail screen's city popup on each tap. It dismisses the popup when it is showing
 * and otherwise shows it below rightButton.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class PopupToggleListener implements View.OnClickListener {
    final ShowWeiZhangXiangQingActivity activity;

    PopupToggleListener(ShowWeiZhangXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cityPopup.isShowing()) {
            activity.cityPopup.dismiss();
        } else {
            activity.cityPopup.showBelow(activity.rightButton);
        }
    }
}
