/*
 * Click handler for the 1000m row: highlights option 1, writes "  1000m" into the distance text,
 * closes the popup, reports code "1000" and hides the arrow.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

class Distance1000Listener implements View.OnClickListener {
    final DistanceFilterPopup popup;

    Distance1000Listener(DistanceFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.highlightOption(1);
        popup.distanceText.setText("  1000m");
        popup.popupWindow.dismiss();
        popup.listener.onCodeSelected("1000");
        popup.arrowView.setVisibility(View.INVISIBLE);
    }
}
