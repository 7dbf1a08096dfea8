/*
 * Opens a new date dialog for the last annual-inspection date on each click and keeps it in
 * activity.datePickDialog. CheckDateConfirmListener reads the picked date from there and dismisses
 * the dialog; the cancel button passes no listener.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.datepickdialog.DatePickDialog;

/**
 * DatePickListener  Vehicle annual inspection
 */
class CheckDatePickListener implements View.OnClickListener{
	//外部Activity引用/构造方法
	final CheLiangEditActivity activity;
	
	CheckDatePickListener(CheLiangEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.datePickDialog = new DatePickDialog.Builder(activity.context).setSureButton("确   定", new CheckDateConfirmListener(this)).setTitle("请选择日期").setCancelButton("取   消", null).create();
		activity.datePickDialog.show();
	}

}
