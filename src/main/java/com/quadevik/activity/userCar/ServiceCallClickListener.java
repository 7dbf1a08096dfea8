package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.call.PhoneDialer;

/**
 * 客服热线：确认后拨打显示的号码
 */
class ServiceCallClickListener implements View.OnClickListener {
	final CarMarkingActivity activity;

	ServiceCallClickListener(CarMarkingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PhoneDialer.confirmDial(activity.context, activity.serviceCallText.getText().toString().trim());
	}
}
