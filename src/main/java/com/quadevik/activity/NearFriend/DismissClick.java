/*
 * Closes the popup and hides the arrow without choosing an option, then passes an empty string to
 * the listener and leaves filterText unchanged.
 */
package com.quadevik.activity.NearFriend;

import android.view.View;

class DismissClick implements View.OnClickListener {
    final CarFilterPopup popup;

    DismissClick(CarFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.popupWindow.dismiss();
        popup.arrowView.setVisibility(View.INVISIBLE);
        popup.listener.onResult("");
    }
}
