/*
 * Confirms PayWayPopup. It dismisses the popup first, then reports the chosen pay type and
 * description, then the gift total, to the listener when one is set.
 */
package com.quadevik.popupwindow;

import android.view.View;

class PaywayConfirmClickListener implements View.OnClickListener {
    PaywayConfirmClickListener(PayWayPopup inPopup) { it = inPopup; }
    final private PayWayPopup it;

    @Override
    public void onClick(View v) {

        it.dismissPopup();
        if (it.listener != null) {
            it.listener.onPayWay(it.payType, it.payDesc);
        }
        if (it.listener != null) {
            // An unticked gift checkbox reports 0, whatever giftTotal holds.
            if (it.giftUseCheckBox.isChecked()) {
                it.listener.onGiftTotal(it.giftTotal);
            } else {
                it.listener.onGiftTotal(0);
            }
        }



    }


}
