/*
 * Grid item handler for CarNumPickerPopup. It looks up the tapped entry in carNums by position,
 * closes the picker, and then reports the entry's text after trimOrEmpty, along with the position
 * and pickerType, to onCarNumPicked.
 */
package com.quadevik.popupwindow;

import android.view.View;
import android.widget.AdapterView;

import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.popupwindow.model.CarNumModel;

class CarNumPickerItemClick implements android.widget.AdapterView.OnItemClickListener {
	final CarNumPickerPopup popup;

	CarNumPickerItemClick(CarNumPickerPopup popup) {
		super();
		this.popup = popup;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes carNums directly, and that list is the one given to the adapter.
		// For example, tapping the third cell reads carNums.get(2) and reports index 2.
		CarNumModel carNumModel = (CarNumModel) this.popup.carNums.get(position);
		// The picker closes before the listener is told, and it closes even when the listener is
		// null.
		this.popup.dismissPicker();

		if (this.popup.listener != null)
			this.popup.listener.onCarNumPicked(
					StringUtils2.trimOrEmpty(carNumModel.getCarNum()),
					position, this.popup.pickerType);
	}
}
