/*
 * Click handler for the 5000m row: highlights option 3, writes "  5000m" into the distance text,
 * closes the popup, reports code "5000" and hides the arrow.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

class Distance5000Listener implements View.OnClickListener {
    final DistanceFilterPopup popup;

    Distance5000Listener(DistanceFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.highlightOption(3);
        popup.distanceText.setText("  5000m");
        popup.popupWindow.dismiss();
        popup.listener.onCodeSelected("5000");
        popup.arrowView.setVisibility(View.INVISIBLE);
    }
}
