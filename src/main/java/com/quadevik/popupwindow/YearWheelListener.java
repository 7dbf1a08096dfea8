/*
 * Sets scrolling while the year wheel is dragged so that onChanged skips rebuilds. When the drag
 * finishes, it rebuilds months and days for the year now under the wheel.
 */
package com.quadevik.popupwindow;

import com.quadevik.wheelview.OnWheelScrollListener;
import com.quadevik.wheelview.WheelView;

class YearWheelListener implements OnWheelScrollListener {
    final DatePickerPopup popup;
    
    YearWheelListener(DatePickerPopup popup) {
		this.popup = popup;
	}
    
	public void onScrollingStarted(WheelView wheel) {
	    popup.scrolling = true;
	}

	public void onScrollingFinished(WheelView wheel) {
	    popup.scrolling = false;
	    int position = wheel.getCurrentItem();
	    popup.setupMonths(popup.years.get(position),null);
	}
}
