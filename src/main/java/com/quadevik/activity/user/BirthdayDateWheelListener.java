/*
 * Reacts to the month wheel. While it scrolls, the birthday screen's shared scrolling flag is set;
 * when it stops, the day wheel is rebuilt for the fixed year and the chosen month.
 */
package com.quadevik.activity.user;

import com.quadevik.wheelview.OnWheelScrollListener;
import com.quadevik.wheelview.WheelView;

class BirthdayDateWheelListener implements OnWheelScrollListener {

	final UserBirthdayActivity activity;
	BirthdayDateWheelListener(UserBirthdayActivity activity,String year)
	{
		this.activity = activity;
		this.year = year;
	}
	private final String year;
	@Override
	public void onScrollingStarted(WheelView wheel) {
		activity.scrolling = true;
	}
	
	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity.scrolling = false;
		int n_month = wheel.getCurrentItem();
		
		activity.setupDayWheel(year,activity.months.get(n_month),null);
		
	}
}
