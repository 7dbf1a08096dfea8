/*
 * Validates the purchase date picked in the dialog that BuyDatePickListener opens, then writes it
 * to the edit screen. The picked day is checked against the current time and against each of the
 * last inspection, insurance and maintenance dates that are filled in. The first failing check
 * shows a toast and returns with the dialog still open. Only when all checks pass are
 * purchaseDateText and purchaseDate updated.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.DateUtils;
import com.quadevik.common.TimeUtils;

import java.util.Calendar;

/**
 * 购车日期确认，校验不得晚于当前及各"上次"时间
 */
class BuyDateConfirmListener implements View.OnClickListener{
	// 外部引用
	final BuyDatePickListener pickerListener ;
	
	BuyDateConfirmListener(BuyDatePickListener listener){
		this.pickerListener = listener;
	}
	
	@Override
	public void onClick(View view) {
		Calendar calendar = pickerListener.activity.datePickDialog.getDate();
		try {
			// purchaseTime is overwritten before any check runs, so a rejected pick still stays in
			// it.
			pickerListener.activity.purchaseTime = TimeUtils.parseTime(DateUtils.formatNextDay(calendar), "yyyy-MM-dd");
			if(System.currentTimeMillis() < pickerListener.activity.purchaseTime) {
				ToastUtils.showToast("购车时间不得比当前时间晚");
				return;
			}
			// A field still showing the optional-field placeholder counts as unset and is skipped.
			// Otherwise its displayed yyyy年MM月dd日 text is parsed and stored back into the activity
			// before the comparison.
			if(!"(选填项，请选择)".equals( pickerListener.activity.lastInspectionText.getText().toString().trim())) {
				pickerListener.activity.pendingInspectionTime = TimeUtils.parseTime(pickerListener.activity.lastInspectionText.getText().toString().trim(),"yyyy年MM月dd日");
				// Only a purchase strictly later than the other date is rejected, so a purchase on
				// the same day passes.
				if(pickerListener.activity.purchaseTime > pickerListener.activity.pendingInspectionTime) {
					ToastUtils.showToast("购车时间不得比上次年检时间晚");
					return;
				}
			}
			if(!"(选填项，请选择)".equals( pickerListener.activity.lastInsuranceText.getText().toString().trim())) {
				pickerListener.activity.pendingInsuranceTime = TimeUtils.parseTime(pickerListener.activity.lastInsuranceText.getText().toString().trim(),"yyyy年MM月dd日");
				if(pickerListener.activity.purchaseTime > pickerListener.activity.pendingInsuranceTime) {
					ToastUtils.showToast("购车时间不得比上次保险时间晚");
					return;
				}
			}
			if(!"(选填项，请选择)".equals( pickerListener.activity.lastMaintenanceText.getText().toString().trim())) {
				pickerListener.activity.lastMaintenanceTime = TimeUtils.parseTime(pickerListener.activity.lastMaintenanceText.getText().toString().trim(),"yyyy年MM月dd日");
				if(pickerListener.activity.purchaseTime > pickerListener.activity.lastMaintenanceTime) {
					ToastUtils.showToast("购车时间不得比上次保养时间晚");
					return;
				}
			}
			// The on-screen text uses the yyyy年MM月dd日 form, while purchaseDate keeps the
			// yyyy-MM-dd string.
			pickerListener.activity.purchaseDateText.setText(TimeUtils.formatDateString(DateUtils.formatNextDay(calendar),"yyyy-MM-dd","yyyy年MM月dd日"));
			pickerListener.activity.purchaseDate = DateUtils.formatNextDay(calendar);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after success or after a caught exception. It does not run after a validation
		// return, which leaves the dialog up for another pick.
		pickerListener.activity.datePickDialog.dismiss();
	}
	
}
