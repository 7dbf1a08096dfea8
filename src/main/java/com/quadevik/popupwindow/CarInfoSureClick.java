/*
 * Passes a CancelPopup's document, shopInfo and hint to its listener's onConfirm when a listener
 * is set, then closes the popup in either case.
 */
package com.quadevik.popupwindow;

import android.view.View;

class CarInfoSureClick implements View.OnClickListener{
final CancelPopup popup;

CarInfoSureClick(CancelPopup popup)
{
 super();
 this.popup = popup;
}

public void onClick(View view)
{
 if ((this.popup.listener != null) )
   this.popup.listener.onConfirm(this.popup.document, this.popup.shopInfo, this.popup.hint);
 this.popup.dismissPopup();
}
}
