/*
 * Click listener that closes a CarInfoEditPopup through dismissPopup and does not call its
 * listener; it is bound to sureBtn.
 */
package com.quadevik.popupwindow;

import android.view.View;

class CarInfoDismissClick implements View.OnClickListener
{
    final CarInfoEditPopup popup;

    CarInfoDismissClick(CarInfoEditPopup popup)
    {
        super();
        this.popup = popup;
    }

    public void onClick(View view)
    {
        this.popup.dismissPopup();
    }
}
