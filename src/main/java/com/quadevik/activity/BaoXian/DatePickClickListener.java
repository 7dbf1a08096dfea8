/*
 * Opens a date picker when the edit view is tapped, and stores the dialog on the activity so
 * DatePickConfirmListener can read the chosen date and dismiss it.
 */
package com.quadevik.activity.BaoXian;

import android.view.View;

import com.quadevik.datepickdialog.DatePickDialog;

/**
 * 修改保险时间的监听
 * 
 */
class DatePickClickListener implements View.OnClickListener {
	final BaoXianXiangQingActivity activity; //所属界面

	DatePickClickListener(BaoXianXiangQingActivity activity) {
		this.activity = activity;
	}

	/**
	 * @description 点击时弹出日期选择对话框
	 */
	@Override
	public void onClick(View v) {
		// Each tap replaces the previous dialog reference, and cancel has no listener of its own.
		activity.datePickDialog = new DatePickDialog.Builder(activity)
				.setSureButton("确   定", new DatePickConfirmListener(this))
				.setTitle("请选择日期").setCancelButton("取   消", null).create();
		activity.datePickDialog.show();
	}
	
}
