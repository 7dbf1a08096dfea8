/*
 * Handles the confirm button of the purchase-date dialog on the add-car screen. The picked date
 * becomes purchaseDate and is checked first against now. It is then checked against each filled-in
 * last inspection, insurance and maintenance date, which are parsed from their labels into the
 * activity's matching fields. purchaseTimeText and buyDateText change only when every check
 * passes. The dialog is dismissed only after an accepted date or an exception; a refused date
 * returns early and leaves it open.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.common.DateUtils;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Calendar;

class AddPurchaseDateConfirmListener implements View.OnClickListener {
    final AddPurchaseDatePickerListener parent;

    AddPurchaseDateConfirmListener(AddPurchaseDatePickerListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View paramView)
    {
        Calendar localCalendar = parent.activity.datePickDialog.getDate();
        try
        {
            // purchaseDate is overwritten before validation, so a refused pick still leaves its
            // value in the activity.
            parent.activity.purchaseDate = TimeUtils.parseTime(DateUtils.formatNextDay(localCalendar), "yyyy-MM-dd");
            long l1 = System.currentTimeMillis();
            long l2 = parent.activity.purchaseDate;
            if (l1 < l2)
            {
                ToastUtils.showToast("购车时间不得比当前时间晚");
                return;
            }
            else
            {
                // Each of the three checks is skipped while its label still shows the placeholder;
                // e.g. a purchase of 2015-05-01 against an inspection of 2015-04-01 is refused.
                if (!StringUtils2.isNullOrPlaceholder(parent.activity.lastInspectionText.getText().toString()))
                {
                    parent.activity.lastInspectionDate = TimeUtils.parseTime(parent.activity.lastInspectionText.getText().toString().trim(), "yyyy年MM月dd日");
                    // Equal dates pass, since only a strictly later purchase is refused.
                    if (parent.activity.purchaseDate > parent.activity.lastInspectionDate)
                    {
                        ToastUtils.showToast("购车时间不得比上次年检时间晚");
                        return;
                    }
                }
                if (!StringUtils2.isNullOrPlaceholder(parent.activity.lastInsuranceText.getText().toString()))
                {
                    parent.activity.pickedDate = TimeUtils.parseTime(parent.activity.lastInsuranceText.getText().toString().trim(), "yyyy年MM月dd日");
                    if (parent.activity.purchaseDate > parent.activity.pickedDate)
                    {
                        ToastUtils.showToast("购车时间不得比上次保险时间晚");
                        return;
                    }
                }
                if (!StringUtils2.isNullOrPlaceholder(parent.activity.lastMaintenanceText.getText().toString()))
                {
                    parent.activity.lastMaintenanceDate = TimeUtils.parseTime(parent.activity.lastMaintenanceText.getText().toString().trim(), "yyyy年MM月dd日");
                    if (parent.activity.purchaseDate > parent.activity.lastMaintenanceDate)
                    {
                        ToastUtils.showToast("购车时间不得比上次保养时间晚");
                        return;
                    }
                }
                // The label shows yyyy年MM月dd日, while buyDateText keeps the yyyy-MM-dd text that
                // AddInspectionDateConfirmListener passes to getNextInspectionDate.
                parent.activity.purchaseTimeText.setText(TimeUtils.formatDateString(DateUtils.formatNextDay(localCalendar), "yyyy-MM-dd", "yyyy年MM月dd日"));
                parent.activity.buyDateText = DateUtils.formatNextDay(localCalendar);
            }
        }
        catch (Exception localException)
        {
            // Any exception from parsing or formatting is only logged, and the code then falls
            // through to dismiss.
            localException.printStackTrace();
        }
        parent.activity.datePickDialog.dismiss();
    }
}
