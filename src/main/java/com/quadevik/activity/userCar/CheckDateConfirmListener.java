/*
 * Validates the last annual-inspection date picked in the dialog from CheckDatePickListener. The
 * pick is rejected with a toast if it falls before a set purchase date or after the current time,
 * and the dialog then stays open. Otherwise the date is shown in lastInspectionText, the dialog
 * closes, and the next inspection time is derived from the pick and purchaseDate.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.DateUtils;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.log.LogUtils;

import java.util.Calendar;

/**
 * Select date  Annual inspection
 *
 */
class CheckDateConfirmListener implements View.OnClickListener{
	// 外部引用
	final CheckDatePickListener pickerListener;
	
	CheckDateConfirmListener(CheckDatePickListener listener){
		pickerListener = listener;
	}
	
	@Override
	public void onClick(View view) {
		Calendar calendar = pickerListener.activity.datePickDialog.getDate();
		String date = DateUtils.formatNextDay(calendar);
		// pendingInspectionTime is set before validation, so a rejected date stays in it.
		pickerListener.activity.pendingInspectionTime = TimeUtils.parseTime(date,"yyyy-MM-dd");
		long l = System.currentTimeMillis();
		// purchaseTime is re-read from the displayed purchase text unless that text still shows
		// the placeholder. The != -1 guard skips the comparison when the parse yields -1.
		if(!"(选填项，请选择)".equals(pickerListener.activity.purchaseDateText.getText().toString())) {
			pickerListener.activity.purchaseTime = TimeUtils.parseTime(pickerListener.activity.purchaseDateText.getText().toString(),"yyyy年MM月dd日");
			// The comparison is strict, so an inspection on the same day as the purchase is
			// accepted.
			if(pickerListener.activity.pendingInspectionTime < pickerListener.activity.purchaseTime && pickerListener.activity.purchaseTime != -1) {
				ToastUtils.showToast("上次年检时间不能早比购车时间早！");
				return;
			}
		}
		if(l < pickerListener.activity.pendingInspectionTime) {
			ToastUtils.showToast("上次年检时间不得比当前时间晚");
		}else {
			LogUtils.logDebug(pickerListener.activity.logTag, "上次年检：l = " + pickerListener.activity.pendingInspectionTime + " ,购车：mLongBuyCarTime = " + pickerListener.activity.purchaseTime);
			pickerListener.activity.lastInspectionText.setText(DateUtils.formatNextDayChinese(calendar));
			pickerListener.activity.datePickDialog.dismiss();
			// getNextInspectionDate receives the yyyy-MM-dd pick and purchaseDate. If parsing its
			// result throws, neither nextInspectionTime nor lastInspectionDate changes, because
			// the throw happens before the second assignment.
			if(date.contains("-")){
				String skipDate = DateUtils.getNextInspectionDate(date,pickerListener.activity.purchaseDate) ;
				try {
					pickerListener.activity.nextInspectionTime = TimeUtils.parseTime(skipDate,"yyyy-MM-dd");
					pickerListener.activity.lastInspectionDate = DateUtils.formatNextDay(calendar);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			pickerListener.activity.datePickDialog.dismiss();
		}
	}
	
}
