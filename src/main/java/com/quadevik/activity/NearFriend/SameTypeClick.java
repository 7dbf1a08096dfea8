/*
 * Handles the same-model option. A click while the shared disabled test holds does nothing.
 * Otherwise it sets 同车型, highlights option 2, closes the popup, hides the arrow and reports the
 * label, which CarFilterListener maps to "3".
 */
package com.quadevik.activity.NearFriend;

import android.view.View;

import com.quadevik.common.text.StringUtils2;

class SameTypeClick implements View.OnClickListener {
    final CarFilterPopup popup;

    SameTypeClick(CarFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View paramView) {
        if (popup.userId.equals("12345") || StringUtils2.isNullOrPlaceholder(popup.carType) || StringUtils2.isNullOrPlaceholder(popup.carBrand)) {
            return;
        }

        popup.filterText.setText("同车型");
        popup.highlightOption(2);
        popup.popupWindow.dismiss();
        popup.arrowView.setVisibility(View.INVISIBLE);
        popup.listener.onResult("同车型");
    }
}
