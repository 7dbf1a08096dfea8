/*
 * Click listener that takes the number currently shown in servicePhoneText and asks PhoneDialer to
 * confirm the call, tagged with carId, serviceId and 事故报案.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.view.View;

import com.quadevik.call.PhoneDialer;

/**
 * 拨打服务电话
 */
class ShiGuReportClickListener implements View.OnClickListener {
	final ShiGuFaSongActivity activity;

	ShiGuReportClickListener(ShiGuFaSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		PhoneDialer.showCallConfirm(activity, activity.servicePhoneText.getText().toString(), activity.carId, activity.serviceId, "事故报案");
	}
}
