package com.quadevik.popupwindow;

import android.view.View;

class WeizhangEditCancelClick implements View.OnClickListener {
	final WeizhangEditPopup popup;

	WeizhangEditCancelClick(WeizhangEditPopup popup) {
		super();
		this.popup = popup;
	}

	/**
	 * Closes without notifying the listener; onCancel is not called here.
	 */
	public void onClick(View view) {
		this.popup.dismiss();
	}
}
