/*
 * Cancel button handler for CarSelectPopup: notifies the popup's callback, when one was given,
 * with onCancel and then dismisses the popup.
 */
package com.quadevik.popupwindow;

import android.view.View;

class CarSelectCancelListener implements View.OnClickListener {
    final private CarSelectPopup it;
    CarSelectCancelListener(CarSelectPopup inPopup) {
        it = inPopup;
    }

    @Override
    public void onClick(View v) {
        if (null != it.callback) {
            it.callback.onCancel();
        }
        it.dismiss();
    }
}
