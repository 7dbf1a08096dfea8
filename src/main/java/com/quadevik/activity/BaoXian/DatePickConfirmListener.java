/*
 * Handles the date picker's confirm button. The picked date becomes the last insurance date, and
 * dates after now or before the purchase date are rejected. The next date is then derived with
 * InspectionDates and the day count is redrawn. All state lives on the activity reached through
 * clickListener.activity. When the network is available, both dates are posted with
 * UpdateBaoXianTimeTask and InsuranceSetCallback handles the reply.
 */
package com.quadevik.activity.BaoXian;

import android.app.ProgressDialog;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.DateUtils;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.insurance.InspectionDates;

/**
 * 日期确定
 * 
 */
class DatePickConfirmListener implements View.OnClickListener {
	final DatePickClickListener clickListener;

	DatePickConfirmListener(DatePickClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * 确定修改保险日期的监听 时间转换-毫秒转天数
	 * @description
	 */
	@Override
	public void onClick(View v) {
		// The rest of this method parses and formats this string with the yyyy-MM-dd pattern.
		String date = DateUtils.formatNextDay(clickListener.activity.datePickDialog.getDate());
		clickListener.activity.pickedDateMillis = TimeUtils.parseTime(date, "yyyy-MM-dd");//选择的日期毫秒数
		long now = System.currentTimeMillis();//当前系统时间
		// A picked date later than now is refused with a toast, and the picker stays open because
		// dismiss is never reached.
		if (clickListener.activity.pickedDateMillis > now) { 
			ToastUtils.showToast("上次保险日期不能比当前时间晚");
		} else {
			// With no purchase date there is no lower bound, so any date up to now is accepted.
			if (StringUtils2.isNullOrPlaceholder(clickListener.activity.purchaseDate)) {//购车日期为空
				clickListener.activity.lastInsureView.setText(TimeUtils.formatDateString(date, "yyyy-MM-dd", "yyyy年MM月dd日"));//上次保险日期
			} else {
				String purDate = clickListener.activity.purchaseDate.substring(0, 10); // 只要yyyy-MM-dd
				clickListener.activity.purchaseMillis = TimeUtils.parseTime(purDate, "yyyy-MM-dd");
				// A date equal to the purchase date passes; an earlier one returns before anything
				// changes, which leaves the picker open.
				if (clickListener.activity.pickedDateMillis < clickListener.activity.purchaseMillis) { // 判断上次保险日期与购车日期
					ToastUtils.showToast("上次保险日期不得比购车时间早");
					return;
				} else {
					clickListener.activity.lastInsureView.setText(TimeUtils.formatDateString(date, "yyyy-MM-dd", "yyyy年MM月dd日"));//上次保险日期
				}
			}
			// From here on, date holds the next insurance date, which the day count and the
			// request below use.
			date = InspectionDates.nextInsuranceDate(date);//计算下次保险日期
			clickListener.activity.nextInsureView.setText(TimeUtils.formatDateString(date, "yyyy-MM-dd", "yyyy年MM月dd日"));//下次保险时间
			clickListener.activity.selectedInsureMillis = TimeUtils.parseTime(date, "yyyy-MM-dd");//下次保险日期毫秒数

			// 计算到期天数
			clickListener.activity.daysLeft = clickListener.activity.calcRemainingDays(clickListener.activity.selectedInsureMillis);
			// These thresholds and colours repeat the ones in showInsuranceInfo, so both places
			// must change together.
			clickListener.activity.daysLabelView.setText("到期天数:");//显示当前天数
			if (clickListener.activity.daysLeft < 0) {
				clickListener.activity.daysView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
				clickListener.activity.daysView.setText(String.valueOf(0 - clickListener.activity.daysLeft) + "天");
				clickListener.activity.daysLabelView.setText("过期天数:");
				clickListener.activity.daysLabelView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
			} else if ((clickListener.activity.daysLeft <= 7)&&(clickListener.activity.daysLeft>=0)) {
				clickListener.activity.daysView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
				clickListener.activity.daysView.setText(String.valueOf(clickListener.activity.daysLeft) + "天");
				clickListener.activity.daysLabelView.setTextColor(QuadevikApplication.getInstance().getResources()
								.getColor(R.color.OrangeRed));
			} else {
				clickListener.activity.daysLabelView.setTextColor(QuadevikApplication.getInstance().getResources()
								.getColor(R.color.three5));
				clickListener.activity.daysView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
				clickListener.activity.daysView.setText(String.valueOf(clickListener.activity.daysLeft) + "天");
			}
			//查询是否可用网络状态
			if (NetWorkUtil.isNetworkAvailable()) { 
				/* 保存车辆保险时间 */
				//日期转换
				clickListener.activity.lastInsureDate = TimeUtils.formatDateString(clickListener.activity.lastInsureView.getText().toString(), "yyyy年MM月dd日", "yyyy-MM-dd");
				String nextInsureDate = TimeUtils.formatDateString(clickListener.activity.nextInsureView.getText().toString(), "yyyy年MM月dd日","yyyy-MM-dd");
				// The task is built with activity.new because UpdateBaoXianTimeTask is a
				// non-static inner class. Its arguments follow the order createPost reads: URL,
				// version, carId, last date, next date.
				clickListener.activity.loadingDialog = ProgressDialog.show(clickListener.activity, "", "网络连接中...");
				/* 构造网络任务，以修改保险时间 */
				BaoXianXiangQingActivity.UpdateBaoXianTimeTask task = clickListener.activity.new UpdateBaoXianTimeTask(
						clickListener.activity.context,
						UrlConfig.mobileUrl + UrlConstants.carinfoEditInsureDatePath,
						RequestParams2.apiVersion,clickListener.activity.carId,
						clickListener.activity.lastInsureDate,
						nextInsureDate);
				task.setTag("BaoXianXiangQingActivity");
				task.setCallback(new InsuranceSetCallback(this)); 
				task.execute("");//带进度
			}
			// This line runs with or without network, so offline the new dates are only shown and
			// nothing is sent.
			clickListener.activity.datePickDialog.dismiss();//取消
		}
	}
	
}
