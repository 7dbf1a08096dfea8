/*
 * Dismisses the oil price popup when the close image it is attached to is tapped.
 */
package com.quadevik.popupwindow;

import android.view.View;

class OilDismissListener implements View.OnClickListener {
	final OilPricePopup popup;
	
	OilDismissListener(OilPricePopup popup) {
	    this.popup = popup;
	}
	
	public void onClick(View view) {
		popup.dismiss();
	}
}
