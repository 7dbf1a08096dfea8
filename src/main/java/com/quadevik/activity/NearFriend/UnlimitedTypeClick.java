/*
 * Handles the unlimited option. It sets 不限车型 as the label, highlights option 0, closes the popup,
 * hides the arrow and reports the label, which CarFilterListener maps to "1".
 */
package com.quadevik.activity.NearFriend;

import android.view.View;

class UnlimitedTypeClick implements View.OnClickListener {
    final CarFilterPopup popup;

    UnlimitedTypeClick(CarFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View paramView) {
        popup.filterText.setText("不限车型");
        popup.highlightOption(0);
        popup.popupWindow.dismiss();
        popup.arrowView.setVisibility(View.INVISIBLE);
        popup.listener.onResult("不限车型");
    }
}
