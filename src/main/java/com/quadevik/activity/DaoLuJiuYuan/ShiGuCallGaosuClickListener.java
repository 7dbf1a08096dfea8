/*
 * Click listener that reads the number shown in the accident_report_phone_gaosu view at click
 * time. It passes that number, with carId and serviceId, to PhoneDialer's call confirmation
 * labelled 事故报案.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.view.View;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.call.PhoneDialer;

/**
 * 拨打高速救援
 */
class ShiGuCallGaosuClickListener implements View.OnClickListener {

	final ShiGuFaSongActivity activity;

	ShiGuCallGaosuClickListener(ShiGuFaSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		TextView gaosuTextView = (TextView) activity.findViewById(R.id.accident_report_phone_gaosu);
		String phone = gaosuTextView.getText().toString();
		PhoneDialer.showCallConfirm(activity, phone, activity.carId, activity.serviceId, "事故报案");
	}
}
