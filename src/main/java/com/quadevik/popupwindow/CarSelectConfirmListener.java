/*
 * Confirm button handler for CarSelectPopup: passes the type and car last stored by show to the
 * callback's onConfirm, if a callback exists, then dismisses the popup.
 */
package com.quadevik.popupwindow;

import android.view.View;

class CarSelectConfirmListener implements View.OnClickListener {
    final private CarSelectPopup it;

    CarSelectConfirmListener(CarSelectPopup inPopup) {
        it = inPopup;
    }

    @Override
    public void onClick(View v) {
        if (null != it.callback) {
            it.callback.onConfirm(it.selectType, it.selectedCar);
        }
        it.dismiss();
    }
}
