/*
 * Closes a CarNumPickerPopup when a touch lifts above the top of the car_num_picker_content view.
 * Only the vertical position is checked, and every event is consumed.
 */
package com.quadevik.popupwindow;

import android.view.MotionEvent;
import android.view.View;

import com.quadevik.R;

class CarNumPickerTouch implements View.OnTouchListener {
	final CarNumPickerPopup popup;

	CarNumPickerTouch(CarNumPickerPopup popup) {
		super();
		this.popup = popup;
	}

	public boolean onTouch(View view, MotionEvent event) {
		View content = this.popup.pickerView
				.findViewById(R.id.car_num_picker_content);
		// For example, with a content top of 600, a lift at y 400 closes the picker and a lift at
		// y 700 does not.
		int top = content.getTop();
		int y = (int) event.getY();
		if ((event.getAction() == MotionEvent.ACTION_UP)
				&& (y < top)) {
			this.popup.dismissPicker();
		}
		return true;
	}
}
