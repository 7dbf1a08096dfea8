/*
 * Handles addCarTv in WeizhangMorePopup. It calls onAddCar when a listener is set and then closes
 * the menu either way.
 */
package com.quadevik.popupwindow;

import android.view.View;

class WeizhangMoreAddClick implements View.OnClickListener {
	final WeizhangMorePopup popup;

	WeizhangMoreAddClick(WeizhangMorePopup popup) {
		super();
		this.popup = popup;
	}

	public void onClick(View view) {
		if (this.popup.listener != null)
			this.popup.listener.onAddCar();
		this.popup.dismiss();
	}
}
