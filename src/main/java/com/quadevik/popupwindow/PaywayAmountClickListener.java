/*
 * Refreshes PayWayPopup's explanation text from buildGiftDesc, then switches the popup to its pay
 * layout.
 */
package com.quadevik.popupwindow;

import android.view.View;

class PaywayAmountClickListener implements View.OnClickListener {
    PaywayAmountClickListener(PayWayPopup inPopup) { it = inPopup; }
    final private PayWayPopup it;

    @Override
    public void onClick(View v) {
        it.explainTv.setText(it.buildGiftDesc());
        it.showPayLayout();
    }
}
