/*
 * Click handler for the 500m row: highlights option 0, writes "   500m" into the distance text,
 * closes the popup, reports code "500" and hides the arrow.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

class Distance500Listener implements View.OnClickListener {
    final DistanceFilterPopup popup;

    Distance500Listener(DistanceFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.highlightOption(0);
        popup.distanceText.setText("   500m");
        popup.popupWindow.dismiss();
        popup.listener.onCodeSelected("500");
        popup.arrowView.setVisibility(View.INVISIBLE);
    }
}
