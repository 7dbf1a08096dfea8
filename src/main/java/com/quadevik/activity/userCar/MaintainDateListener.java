/*
 * Opens a new date dialog for the maintenance date of BaoYangXiangQingActivity on each click and
 * keeps it in activity.datePickDialog for BaoYangDateConfirmListener. The activity itself serves
 * as the dialog's context.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.datepickdialog.DatePickDialog;

/**
 * 保养日期选择点击事件
 */
class MaintainDateListener implements View.OnClickListener{
	//外部Activity引用
	final BaoYangXiangQingActivity activity;
	
	// 构造方法
	MaintainDateListener(BaoYangXiangQingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.datePickDialog = new DatePickDialog.Builder(activity)
				.setSureButton("确   定", new BaoYangDateConfirmListener(this))
				.setTitle("请选择日期").setCancelButton("取   消", null).create();
		activity.datePickDialog.show();
	}

}
