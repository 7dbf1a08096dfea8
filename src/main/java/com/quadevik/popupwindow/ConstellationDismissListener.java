/*
 * Dismisses the constellation popup whenever the close image it is attached to is tapped.
 */
package com.quadevik.popupwindow;

import android.view.View;

class ConstellationDismissListener implements View.OnClickListener {
	final ConstellationPopup popup;
	
	ConstellationDismissListener(ConstellationPopup popup) {
		this.popup = popup;
	}
	
	public void onClick(View view) {
		popup.dismiss();
	}
}
