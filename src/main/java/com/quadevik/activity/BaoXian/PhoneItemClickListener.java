/*
 * Dials a number from the insurance phone list. The clicked position indexes insuranceItems, its
 * phone value is read via toString, and PhoneDialer.showCallConfirm is called with the activity's
 * carId and fourId.
 */
package com.quadevik.activity.BaoXian;

import android.view.View;
import android.widget.AdapterView;

import com.quadevik.call.PhoneDialer;


/**
 * 点击电话选项
 */
class PhoneItemClickListener implements AdapterView.OnItemClickListener {
	
	final BaoXianZiXunActivity activity;
	
	PhoneItemClickListener(BaoXianZiXunActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String phoneNum=activity.insuranceItems.get(position).get("phone").toString();
		PhoneDialer.showCallConfirm(activity.context, phoneNum, activity.carId, activity.fourId, "保险公司电话");
	}

}
