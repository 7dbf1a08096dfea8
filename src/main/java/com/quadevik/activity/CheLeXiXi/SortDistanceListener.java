/*
 * Click handler for the nearest-distance row: writes its label into the anchor text, highlights
 * option 0, closes the popup, reports that label as the code and hides the arrow.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

class SortDistanceListener implements View.OnClickListener {
    final SortFilterPopup popup;

    SortDistanceListener(SortFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.anchorText.setText("距离最近");
        popup.highlightOption(0);
        popup.popupWindow.dismiss();
        popup.listener.onCodeSelected("距离最近");
        popup.arrowView.setVisibility(View.INVISIBLE);
    }
}
