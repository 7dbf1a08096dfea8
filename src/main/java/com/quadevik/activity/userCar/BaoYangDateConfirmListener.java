/*
 * Confirms a picked last-maintenance date for the BaoYangXiangQingActivity reached as
 * activity.activity through a MaintainDateListener. The pick is rejected when no cycle is set,
 * when the date is in the future, or when it falls before the purchase date. An accepted date
 * fills the last and next date views and computes daysLeft to color the countdown. When the
 * network is up, both dates are then uploaded with BaoYangTimeUpdateTask, whose result goes to
 * SaveReminderCallback.
 */
package com.quadevik.activity.userCar;

import android.app.ProgressDialog;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.DateUtils;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.insurance.InspectionDates;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Calendar;

/** 保养日期确认按钮点击监听 */
class BaoYangDateConfirmListener implements View.OnClickListener
{
	final MaintainDateListener activity;

	BaoYangDateConfirmListener(MaintainDateListener pActivity)
	{
		activity = pActivity;
	}

	@Override
	public void onClick(View view)
	{
		// A cycleMonths of 0 leaves no way to compute a next date, so the dialog closes with
		// nothing saved.
		if (activity.activity.cycleMonths == 0)
		{
			ToastUtils.showToast("未设置保养间隔时间,请到车辆详情页面设置!");
			activity.activity.datePickDialog.dismiss();
		}
		else
		{
			Calendar calendarDate = activity.activity.datePickDialog.getDate();
			// The picked Calendar becomes a yyyy-MM-dd string, and that string is parsed back to
			// millis so it can be compared with the current time and with the purchase date.
			String pickedDate = DateUtils.formatNextDay(calendarDate);
			activity.activity.cachedTime = TimeUtils.parseTime(pickedDate, "yyyy-MM-dd");
			long nowTime = System.currentTimeMillis();
			// A future date only shows a toast; the dialog stays open so another date can be
			// picked.
			if (activity.activity.cachedTime > nowTime)
			{
				ToastUtils.showToast("上次保养日期不能比当前时间晚");
			}
			else
			{
				
				// With no purchase date there is no lower bound, so the date is shown directly.
				if (StringUtils2.isNullOrPlaceholder(activity.activity.purchaseDate))
				{
					activity.activity.lastMaintainView.setText(TimeUtils.formatDateString(DateUtils.formatNextDay(calendarDate), "yyyy-MM-dd", "yyyy年MM月dd日"));
				}
				else
				{
					// purchaseDate is expected to start with yyyy-MM-dd; only those first 10
					// characters are parsed, which drops any time part.
					String stringTime = activity.activity.purchaseDate.substring(0, 10);
					
					activity.activity.updatedTime = TimeUtils.parseTime(stringTime, "yyyy-MM-dd");
					
					// A date before the purchase day returns with the dialog still open; a date on
					// the purchase day itself passes.
					if (activity.activity.cachedTime < activity.activity.updatedTime)
					{
						ToastUtils.showToast("上次保养日期不得早于购车时间");
						return;
					}
					else
					{
						// 显示上次保养日期
						activity.activity.lastMaintainView.setText(TimeUtils.formatDateString(DateUtils.formatNextDay(calendarDate), "yyyy-MM-dd", "yyyy年MM月dd日"));
					}
				}
				
				// lastMaintainDate keeps the yyyy-MM-dd form, which is the form
				// nextMaintenanceDate takes together with cycleMonths.
				activity.activity.lastMaintainDate = pickedDate;
				String nextMaintainDate = InspectionDates.nextMaintenanceDate(activity.activity.lastMaintainDate, activity.activity.cycleMonths);
				LogUtils.logDebug("BaoYangXiangQingActivity", "下次保养时间：" + nextMaintainDate);
				// 显示下次时间
				activity.activity.nextMaintainView.setText(TimeUtils.formatDateString(nextMaintainDate, "yyyy-MM-dd", "yyyy年MM月dd日 "));
				
				// If either parse throws, nextMaintainTime falls back to the current time so that
				// calcDaysLeft still gets a value.
				try
				{
					// 上次保养日期
					activity.activity.lastMaintainTime = TimeUtils.parseTime(activity.activity.lastMaintainDate, "yyyy-MM-dd");
					// 下次保养时间
					activity.activity.nextMaintainTime = TimeUtils.parseTime(nextMaintainDate, "yyyy-MM-dd");
				}
				catch (Exception e)
				{
					activity.activity.nextMaintainTime = System.currentTimeMillis();
					e.printStackTrace();
				}
				// 计算到期日期
				activity.activity.daysLeft = activity.activity.calcDaysLeft(activity.activity.nextMaintainTime);
				
				// The label is reset to the due text first because an earlier pick may have left
				// the overdue text in it.
				activity.activity.expireLabelView.setText("到期天数:");
				// Example: daysLeft -3 shows "3天" under the overdue label in OrangeRed, 5 shows
				// "5天" in OrangeRed, and 30 shows "30天" in three5.
				if (activity.activity.daysLeft < 0)
				{
					activity.activity.expireDaysView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
					activity.activity.expireDaysView.setText(-activity.activity.daysLeft + "天");
					activity.activity.expireLabelView.setText("过期天数:");
					activity.activity.expireLabelView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
				}
				else if (activity.activity.daysLeft >= 0 && activity.activity.daysLeft <= 7)
				{
					activity.activity.expireDaysView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
					activity.activity.expireDaysView.setText(activity.activity.daysLeft + "天");
					activity.activity.expireLabelView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.OrangeRed));
				}
				else
				{
					activity.activity.expireLabelView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
					activity.activity.expireDaysView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
					activity.activity.expireDaysView.setText(activity.activity.daysLeft + "天");
				}
				
				// Offline, the new dates stay only on screen and nothing is uploaded, but the
				// dialog still closes.
				if (NetWorkUtil.isNetworkAvailable())
				{
					/* 开始上传后台数据 */
					// lastMaintainDate
					// ----yyyy年MM月dd日--》yyyy-MM-dd
					activity.activity.lastMaintainDate = TimeUtils.formatDateString(activity.activity.lastMaintainView.getText().toString(), "yyyy年MM月dd日", "yyyy-MM-dd");
					// nextMaintainDate
					// ----yyyy年MM月dd日--》yyyy-MM-dd
					String mNextMaintainDate = TimeUtils.formatDateString(activity.activity.nextMaintainView.getText().toString(), "yyyy年MM月dd日", "yyyy-MM-dd");
					// 如果网络连接正常---进行网络请求， 修改上次保养和下次保养日期
					activity.activity.progressDialog = ProgressDialog.show(activity.activity, "", "网络连接中...");
					// The task is an inner class of the activity, hence activity.activity.new. It
					// gets the carinfoEditMaintainDatePath URL, the API version, carId and two
					// yyyy-MM-dd dates that are read back from the displayed Chinese-format text.
					BaoYangXiangQingActivity.BaoYangTimeUpdateTask baoyangtimeTask = activity.activity.new BaoYangTimeUpdateTask(activity.activity.context, UrlConfig.mobileUrl
							+ UrlConstants.carinfoEditMaintainDatePath, RequestParams2.apiVersion, activity.activity.carId, activity.activity.lastMaintainDate, mNextMaintainDate);
					baoyangtimeTask.setLogTag("BaoYangXiangQingActivity");
					// The callback and the log tag are attached before execute is called.
					baoyangtimeTask.setCallback(new SaveReminderCallback(this));
					baoyangtimeTask.execute("");
				}
				// 完成时间选择后的处理---关闭对话框
				activity.activity.datePickDialog.dismiss();
			}
		}
	}

}
