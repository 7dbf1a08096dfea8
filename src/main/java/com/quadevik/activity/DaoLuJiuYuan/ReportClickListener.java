/*
 * Places an accident report call: reads the number shown in the screen's phone text view and
 * passes it to PhoneDialer.showCallConfirm with the car id, service id and the label "事故报案".
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.view.View;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.call.PhoneDialer;

/**
 * 事故报案点击事件
 */
class ReportClickListener implements View.OnClickListener{
	
	private final ShiGuFaSongActivity activity;
	
	ReportClickListener(ShiGuFaSongActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		// The view is looked up on every click, so the number used is whatever the view shows at
		// that moment.
		TextView phoneView = (TextView)activity.findViewById(R.id.accident_report_phone_feigaosu);
		String phoneNumber = phoneView.getText().toString();
		PhoneDialer.showCallConfirm(activity, phoneNumber, activity.carId, activity.serviceId, "事故报案");
	}
}
