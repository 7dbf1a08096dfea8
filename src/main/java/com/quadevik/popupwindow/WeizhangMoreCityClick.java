/*
 * Handles changeCityTv in WeizhangMorePopup. It calls onChangeCity when a listener is set and then
 * closes the menu either way.
 */
package com.quadevik.popupwindow;

import android.view.View;

class WeizhangMoreCityClick implements View.OnClickListener {
	final WeizhangMorePopup popup;

	WeizhangMoreCityClick(WeizhangMorePopup popup) {
		super();
		this.popup = popup;
	}

	public void onClick(View view) {
		if (this.popup.listener != null)
			this.popup.listener.onChangeCity();
		this.popup.dismiss();
	}
}
