/*
 * Closes the car-wash type popup without touching washType, carType or the caller's label, and
 * hides the title image when one was supplied.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

/**
 * 关闭弹窗
 */
class CarTypePopupDismissListener implements View.OnClickListener {
    final CarWashTypePopup owner;

    CarTypePopupDismissListener(CarWashTypePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
        if (owner.titleImage != null) {
            owner.titleImage.setVisibility(View.INVISIBLE);
        }
    }
}
