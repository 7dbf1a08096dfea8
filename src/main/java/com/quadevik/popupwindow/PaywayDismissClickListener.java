/*
 * Switches PayWayPopup to its pay layout; the popup stays open.
 */
package com.quadevik.popupwindow;

import android.view.View;

class PaywayDismissClickListener implements View.OnClickListener {
    PaywayDismissClickListener( PayWayPopup inPopup ) { it = inPopup; }
    final private PayWayPopup it;

    @Override
    public void onClick(View v) {

        it.showPayLayout();

    }



}
