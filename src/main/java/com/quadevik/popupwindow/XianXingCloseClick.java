/*
 * Closes an XianXingPopup when its close image is tapped, with no other effect.
 */
package com.quadevik.popupwindow;

import android.view.View;

class XianXingCloseClick implements View.OnClickListener {
	final XianXingPopup popup;

	XianXingCloseClick(XianXingPopup popup) {
		super();
		this.popup = popup;
	}

	public void onClick(View view) {
		this.popup.dismiss();
	}
}
