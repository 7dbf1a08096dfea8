package com.quadevik.popupwindow;

import android.view.View;

class CarInfoCancelClick implements View.OnClickListener
{
    final CarInfoEditPopup popup;

    CarInfoCancelClick(CarInfoEditPopup popup)
    {
        super();
        this.popup = popup;
    }

    public void onClick(View view)
    {
        // onEditCancel runs before dismissal; a null listener just closes the popup.
        if ((this.popup.listener != null) )
            this.popup.listener.onEditCancel();
        this.popup.dismissPopup();
    }
}
