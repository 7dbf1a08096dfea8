/*
 * Cancel handler for CarNumPickerPopup. When a listener is set, it closes the picker and passes
 * the current pickerType to onItemPicked. When no listener is set, it does nothing.
 */
package com.quadevik.popupwindow;

import android.view.View;

class CarNumPickerCancelClick implements View.OnClickListener {
	final CarNumPickerPopup popup;

	CarNumPickerCancelClick(CarNumPickerPopup popup) {
		super();
		this.popup = popup;
	}

	public void onClick(View view) {
		if (this.popup.listener != null) {
			this.popup.dismissPicker();
			this.popup.listener.onItemPicked(this.popup.pickerType);
		}
	}
}
