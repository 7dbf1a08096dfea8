/*
 * Switches PayWayPopup back to its gift layout; the popup stays open.
 */
package com.quadevik.popupwindow;

import android.view.View;

class PaywayCloseClickListener implements View.OnClickListener {
    PaywayCloseClickListener(PayWayPopup inPopup) { it = inPopup; }
    final private PayWayPopup it;

    @Override
    public void onClick(View v) {
        it.showGiftLayout();
    }


}
