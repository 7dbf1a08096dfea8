/*
 * Sets scrolling during a month-wheel drag so that onChanged skips rebuilds. When the drag
 * finishes, it rebuilds days for the selected month, using the year captured at construction.
 */
package com.quadevik.popupwindow;

import com.quadevik.wheelview.OnWheelScrollListener;
import com.quadevik.wheelview.WheelView;

class MonthWheelListener implements OnWheelScrollListener {
	final DatePickerPopup popup;
	private final String year;
    
    MonthWheelListener(DatePickerPopup popup, String year) {
		this.popup = popup;
		this.year = year;
	}
    
    
	public void onScrollingStarted(WheelView wheel) {
	   popup.scrolling = true;
	}

	public void onScrollingFinished(WheelView wheel) {
	   popup.scrolling = false;
	   int position = wheel.getCurrentItem();
	   popup.setupDays(year,popup.months.get(position),null);
	}
}
