/*
 * Handles the confirm button of the last-inspection date dialog on the add-car screen. It parses
 * the picked date and refuses it with a toast if it falls before the purchase date in
 * purchaseTimeText or after the current time. Otherwise it writes the Chinese-format date to
 * lastInspectionText, closes the dialog and derives nextInspectionDate. The shared activity fields
 * lastInspectionDate and purchaseDate are updated even when the pick is refused.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.common.DateUtils;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Calendar;

class AddInspectionDateConfirmListener implements View.OnClickListener {
    final AddInspectionDatePickerListener parent;

    AddInspectionDateConfirmListener(AddInspectionDatePickerListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View paramView)
    {
        Calendar localCalendar = parent.activity.datePickDialog.getDate();
        String str = DateUtils.formatNextDay(localCalendar);
        parent.activity.lastInspectionDate = TimeUtils.parseTime(str, "yyyy-MM-dd");
        // isNullOrPlaceholder skips the purchase check while no purchase date has been chosen.
        if (!StringUtils2.isNullOrPlaceholder(parent.activity.purchaseTimeText.getText().toString()))
        {
            parent.activity.purchaseDate = TimeUtils.parseTime(parent.activity.purchaseTimeText.getText().toString(), "yyyy年MM月dd日");
            // A purchaseDate of -1 is never compared, so a purchase label that failed to parse
            // cannot block the pick; e.g. a pick of 2014-01-01 against a purchase of 2015-03-01 is
            // refused.
            if ((parent.activity.lastInspectionDate < parent.activity.purchaseDate) && (parent.activity.purchaseDate != -1))
            {
                ToastUtils.showToast("上次年检时间不能早比购车时间早！");
                return;
            }
        }
        // Both refusals return with the dialog still open, so the user can pick again.
        if (System.currentTimeMillis() < parent.activity.lastInspectionDate)
        {
            ToastUtils.showToast("上次年检时间不得比当前时间晚");
        }
        else
        {
            parent.activity.datePickDialog.dismiss();
            parent.activity.lastInspectionText.setText(DateUtils.formatNextDayChinese(localCalendar));
            // The next date comes from getNextInspectionDate, using the pick and buyDateText. On a
            // parse failure it falls back to now, and lastInspcDateText keeps its old value.
            if (str.contains("-"))
            {
                // 结合购车日期推算下次年检日期
                String str2 = DateUtils.getNextInspectionDate(str, parent.activity.buyDateText);
                try
                {
                    parent.activity.nextInspectionDate = TimeUtils.parseTime(str2, "yyyy-MM-dd");
                    parent.activity.lastInspcDateText = DateUtils.formatNextDay(localCalendar);
                }
                catch (Exception localException)
                {
                    parent.activity.nextInspectionDate = System.currentTimeMillis();
                    localException.printStackTrace();
                }
            }
            parent.activity.datePickDialog.dismiss();
        }
    }
}
