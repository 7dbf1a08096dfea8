/*
 * Click handler for the default row: closes the popup, reports an empty code and hides the arrow
 * without changing the anchor text or highlight.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

class SortDefaultListener implements View.OnClickListener {
    final SortFilterPopup popup;

    SortDefaultListener(SortFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.popupWindow.dismiss();
        popup.listener.onCodeSelected("");
        popup.arrowView.setVisibility(View.INVISIBLE);
    }
}
