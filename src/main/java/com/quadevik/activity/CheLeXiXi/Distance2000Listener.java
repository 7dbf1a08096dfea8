/*
 * Click handler for the 2000m row: highlights option 2, writes "  2000m" into the distance text,
 * closes the popup, reports code "2000" and hides the arrow.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

class Distance2000Listener implements View.OnClickListener {
    final DistanceFilterPopup popup;

    Distance2000Listener(DistanceFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.highlightOption(2);
        popup.distanceText.setText("  2000m");
        popup.popupWindow.dismiss();
        popup.listener.onCodeSelected("2000");
        popup.arrowView.setVisibility(View.INVISIBLE);
    }
}
