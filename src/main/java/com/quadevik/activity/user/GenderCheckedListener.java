/*
 * Maps the gender switch to the info screen's sex field: checked stores "男" and unchecked stores
 * "女".
 */
package com.quadevik.activity.user;

import android.widget.CompoundButton;

class GenderCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	final NewMyInfoActivity activity;
	GenderCheckedListener(NewMyInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.sex = "男";
		} else {
			activity.sex = "女";
		}

	}
}
