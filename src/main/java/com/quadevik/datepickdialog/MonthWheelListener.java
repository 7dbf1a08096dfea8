/*
 * Resizes the owner's day wheel whenever the month wheel changes, reading the year wheel only when
 * the new month is February.
 */
package com.quadevik.datepickdialog;

/**
 * 月份监听器
 * 
 */
class MonthWheelListener implements OnWheelChangedListener {
	final DatePickDialog owner;

	MonthWheelListener(DatePickDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue is the zero-based month index, so 1 becomes month 2; February with year index
		// 100, i.e. 1900 + 100 = 2000, gets 29 days.
		final int month = newValue + 1;
		if (owner.longMonths.contains(String.valueOf(month))) {
			owner.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (owner.shortMonths.contains(String.valueOf(month))) {
			owner.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
		} else {
			if (((owner.yearWheel.getCurrentItem() + DatePickDialog.minYear) % 4 == 0)
					&& ((owner.yearWheel.getCurrentItem() + DatePickDialog.minYear) % 100 != 0)
					|| ((owner.yearWheel.getCurrentItem() + DatePickDialog.minYear) % 400 == 0)) {
				owner.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
			} else {
				owner.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
			}
		}
	}
}
