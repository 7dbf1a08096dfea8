/*
 * Closes the date picker when a touch lifts above the top of the date_picker_rl area, measured
 * against pickerView's y. It consumes every touch.
 */
package com.quadevik.popupwindow;

import android.view.MotionEvent;
import android.view.View;

import com.quadevik.R;

 class DatePickerTouchListener implements View.OnTouchListener {
	 final DatePickerPopup popup;
	 
	 DatePickerTouchListener(DatePickerPopup popup) {
		 this.popup = popup;
	 }
	  
	 
	 public boolean onTouch(View view, MotionEvent event) {
	     int top = popup.pickerView.findViewById(R.id.date_picker_rl).getTop();
	     int y = (int)event.getY();
	     // 手指抬起且落在选择器上方时关闭
	     if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
	        popup.dismissPicker();
	     }
	
	     return true;
	 }
 }
