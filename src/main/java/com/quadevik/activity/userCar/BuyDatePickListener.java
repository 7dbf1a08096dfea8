/*
 * Opens a fresh date dialog for the purchase date on each click and stores it in
 * activity.datePickDialog, where BuyDateConfirmListener reads the pick and dismisses it. The
 * cancel button has no listener.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.datepickdialog.DatePickDialog;

/**
 * 购车日期选择点击事件
 */
class BuyDatePickListener implements View.OnClickListener{
	//外部Activity引用/构造方法
	final CheLiangEditActivity activity;
	// 构造方法
	BuyDatePickListener(CheLiangEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.datePickDialog = new DatePickDialog.Builder(activity.context).setSureButton("确   定", new BuyDateConfirmListener(this)).setTitle("请选择日期").setCancelButton("取   消", null).create();
		activity.datePickDialog.show();
	}

}
