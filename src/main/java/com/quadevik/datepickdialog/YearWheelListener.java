/*
 * Resizes the owner's day wheel whenever the year wheel changes, which only alters the day count
 * when February is selected.
 */
package com.quadevik.datepickdialog;

class YearWheelListener implements OnWheelChangedListener {
	final DatePickDialog owner;
	
	YearWheelListener(DatePickDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
		final int year = DatePickDialog.minYear + newValue;
		if (owner.longMonths.contains(String.valueOf(owner.monthWheel
				.getCurrentItem() + 1))) {
			owner.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (owner.shortMonths.contains(String.valueOf(owner.monthWheel
				.getCurrentItem() + 1))) {
			owner.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
		} else {
			// newValue 123 gives 1900 + 123 = 2023, not a leap year, so February gets 28 days.
			if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
				owner.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
			} else {
				owner.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
			}
		}
	}
}
