/*
 * Click handler for the no-limit row: closes the popup, reports an empty code and hides the arrow,
 * leaving the distance text and highlight unchanged.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

class DistanceAllListener implements View.OnClickListener {
    final DistanceFilterPopup popup;

    DistanceAllListener(DistanceFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.popupWindow.dismiss();
        popup.listener.onCodeSelected("");
        popup.arrowView.setVisibility(View.INVISIBLE);
    }
}
