/*
 * Confirms a last-maintenance date picked in the add-car form's dialog, which
 * CheLiangDatePickOpenListener opens. A date before the displayed purchase date, or in the future,
 * gets a toast and leaves the dialog open. An accepted date is shown in Chinese format, stored as
 * millis in lastMaintenanceDate, and stored as yyyy-MM-dd in lastMaintainDateText.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.common.DateUtils;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Calendar;

class DatePickConfirmListener implements View.OnClickListener
{
	final CheLiangDatePickOpenListener parent;

	DatePickConfirmListener(CheLiangDatePickOpenListener parentClass)
	{
		parent = parentClass;
	}

	@Override
	public void onClick(View view)
	{
		Calendar calendarDate = parent.activity.datePickDialog.getDate();
		String dateSet1 = DateUtils.formatNextDay(calendarDate);
		long dateSet = TimeUtils.parseTime(dateSet1, "yyyy-MM-dd");
		if (!StringUtils2.isNullOrPlaceholder(parent.activity.purchaseTimeText.getText().toString()))
		{
			parent.activity.purchaseDate = TimeUtils.parseTime(parent.activity.purchaseTimeText.getText().toString(), "yyyy年MM月dd日");
			// A purchaseDate of -1 turns this check off, and a date on the purchase day passes.
			if (dateSet < parent.activity.purchaseDate && parent.activity.purchaseDate != -1)
			{
				ToastUtils.showToast("上次保养时间不能比购车时间早！");
				return;
			}
		}
		long pickedDate_purchase = System.currentTimeMillis();
		// Any date later than the current moment is rejected, whatever the purchase date.
		if (pickedDate_purchase < dateSet)
		{
			ToastUtils.showToast("上次保养时间不得比当前时间晚");
			return;
		}
		else
		{
			// Display uses the Chinese format, while lastMaintainDateText keeps yyyy-MM-dd for the later
			// upload.
			parent.activity.lastMaintenanceText.setText(DateUtils.formatNextDayChinese(calendarDate));
			
			// The dialog is closed before the values are stored, so a failure while storing still
			// leaves it closed.
			parent.activity.datePickDialog.dismiss();
			try
			{
				// 上次保养时间
				parent.activity.lastMaintenanceDate = TimeUtils.parseTime(dateSet1, "yyyy-MM-dd");
				// 上次保养日期
				parent.activity.lastMaintainDateText = DateUtils.formatNextDay(calendarDate);
			}
			catch (Exception e)
			{
				// On a parse failure, the time falls back to now and lastMaintainDateText keeps
				// its previous value, because it is assigned after the parse.
				parent.activity.lastMaintenanceDate = System.currentTimeMillis();
				e.printStackTrace();
			}
			// 完成时间选择后的处理---关闭对话框
			parent.activity.datePickDialog.dismiss();
		}
	}
}
