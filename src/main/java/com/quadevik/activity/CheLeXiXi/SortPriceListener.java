/*
 * Click handler for the lowest-price row: writes its label into the anchor text, highlights option
 * 2, closes the popup, reports that label as the code and hides the arrow.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

class SortPriceListener implements View.OnClickListener {
    final SortFilterPopup popup;

    SortPriceListener(SortFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.anchorText.setText("价格最低");
        popup.highlightOption(2);
        popup.popupWindow.dismiss();
        popup.listener.onCodeSelected("价格最低");
        popup.arrowView.setVisibility(View.INVISIBLE);
    }
}
