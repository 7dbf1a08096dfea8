/*
 * Builds a DatePickDialog and shows it on the add-car activity. The dialog is stored in
 * activity.datePickDialog so DatePickConfirmListener can read the picked date and dismiss it;
 * cancel only closes it.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.datepickdialog.DatePickDialog;

/** 日期选择监听类 */
class CheLiangDatePickOpenListener implements View.OnClickListener
{
	final CheLiangTianJiaActivity activity;

	CheLiangDatePickOpenListener(CheLiangTianJiaActivity pActivity)
	{
		activity = pActivity;
	}

	@Override
	public void onClick(View view)
	{
		// 自定义日期对话框
		activity.datePickDialog = new DatePickDialog.Builder(activity).setSureButton("确   定", new DatePickConfirmListener(this)).setTitle("请选择日期").setCancelButton("取   消", null).create();
		activity.datePickDialog.show();
	}
}
