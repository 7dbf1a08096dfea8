/*
 * Reacts to the year wheel. It marks the birthday screen as scrolling, and when scrolling stops it
 * rebuilds the month wheel for the year at the wheel's current index.
 */
package com.quadevik.activity.user;

import com.quadevik.wheelview.OnWheelScrollListener;
import com.quadevik.wheelview.WheelView;

class BirthdayWheelListener implements OnWheelScrollListener {

	final UserBirthdayActivity activity;
	BirthdayWheelListener(UserBirthdayActivity activity)
	{
		this.activity =activity;
	}
	@Override
	public void onScrollingStarted(WheelView wheel) {
		activity.scrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity.scrolling = false;
		int n_year = wheel.getCurrentItem();
		
		activity.setupMonthWheel(activity.years.get(n_year),null);
		
	}
}
