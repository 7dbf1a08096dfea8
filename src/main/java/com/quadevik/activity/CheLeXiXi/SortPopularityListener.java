/*
 * Click handler for the highest-popularity row: writes its label into the anchor text, highlights
 * option 1, closes the popup, reports that label as the code and hides the arrow.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

class SortPopularityListener implements View.OnClickListener {
    final SortFilterPopup popup;

    SortPopularityListener(SortFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.anchorText.setText("人气最高");
        popup.highlightOption(1);
        popup.popupWindow.dismiss();
        popup.listener.onCodeSelected("人气最高");
        popup.arrowView.setVisibility(View.INVISIBLE);
    }
}
