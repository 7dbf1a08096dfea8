/*
 * Handles changeCarTv in WeizhangMorePopup. It calls onChangeCar when a listener is set and then
 * closes the menu either way.
 */
package com.quadevik.popupwindow;

import android.view.View;

class WeizhangMoreCarClick implements View.OnClickListener {
	final WeizhangMorePopup popup;

	WeizhangMoreCarClick(WeizhangMorePopup popup) {
		super();
		this.popup = popup;
	}

	public void onClick(View view) {
		if (this.popup.listener != null)
			this.popup.listener.onChangeCar();
		this.popup.dismiss();
	}
}
