/*
 * Handles the same-brand option. While the popup's disabled test holds, the click is ignored and
 * the popup stays open. Otherwise it sets 同品牌, highlights option 1, closes the popup, hides the
 * arrow and reports the label.
 */
package com.quadevik.activity.NearFriend;

import android.view.View;

import com.quadevik.common.text.StringUtils2;

class SameBrandClick implements View.OnClickListener {
    final CarFilterPopup popup;

    SameBrandClick(CarFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View paramView) {
        if (popup.userId.equals("12345") || StringUtils2.isNullOrPlaceholder(popup.carType) || StringUtils2.isNullOrPlaceholder(popup.carBrand)) {
            return;
        }

        popup.filterText.setText("同品牌");
        popup.highlightOption(1);
        popup.popupWindow.dismiss();
        popup.arrowView.setVisibility(View.INVISIBLE);
        popup.listener.onResult("同品牌");
    }
}
