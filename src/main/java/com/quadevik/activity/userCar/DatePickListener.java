/*
 * Opens a new date dialog on each click and stores it in activity.datePickDialog. Its confirm
 * button is handled by InsuranceDateClickListener, which reaches the activity through this
 * listener.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.datepickdialog.DatePickDialog;

class DatePickListener implements View.OnClickListener{
	
	//外部Activity引用/构造方法
	final CheLiangEditActivity activity;
	
	DatePickListener(CheLiangEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.datePickDialog = new DatePickDialog.Builder(activity.context).setSureButton("确   定", new InsuranceDateClickListener(this)).setTitle("请选择日期").setCancelButton("取   消", null).create();
		activity.datePickDialog.show();
	}

}
