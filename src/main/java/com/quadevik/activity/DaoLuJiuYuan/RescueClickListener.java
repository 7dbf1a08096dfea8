/*
 * Starts a breakdown rescue call: takes the service provider number from its text view and passes
 * it to PhoneDialer.showNumberChooser with the car id, fourSId and the label "故障救援".
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.view.View;

import com.quadevik.call.PhoneDialer;

/**
 * 一键救援点击事件
 */
class RescueClickListener implements View.OnClickListener{

	private final GuZhangJiuYuanFaSongActivity activity;
	
	RescueClickListener(GuZhangJiuYuanFaSongActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		String fuwushangPhone = activity.fuwushangPhoneView.getText().toString();
		PhoneDialer.showNumberChooser(activity.context, fuwushangPhone, activity.carId, activity.fourSId, "故障救援");
	}
	
}
