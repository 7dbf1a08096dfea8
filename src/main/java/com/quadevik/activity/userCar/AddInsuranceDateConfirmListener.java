/*
 * Handles the confirm button of the last-insurance date dialog on the add-car screen. The picked
 * date goes to pickedDate and is refused with a toast if it is before the purchase date or later
 * than now. Otherwise lastInsuranceText gets the Chinese-format date, the dialog closes, and
 * nextInsuranceDate is computed by raising the year by one. lastInsureDateText receives the
 * yyyy-MM-dd text only when that parse succeeds.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.common.DateUtils;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Calendar;

class AddInsuranceDateConfirmListener implements View.OnClickListener {
    final AddInsuranceDatePickerListener parent;

    AddInsuranceDateConfirmListener(AddInsuranceDatePickerListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View paramView)
    {
        Calendar localCalendar = parent.activity.datePickDialog.getDate();
        String str = DateUtils.formatNextDay(localCalendar);
        parent.activity.pickedDate = TimeUtils.parseTime(str, "yyyy-MM-dd");
        // The purchase comparison runs only when purchaseTimeText holds a real date, and a
        // purchaseDate of -1 is ignored.
        if (!StringUtils2.isNullOrPlaceholder(parent.activity.purchaseTimeText.getText().toString()))
        {
            parent.activity.purchaseDate = TimeUtils.parseTime(parent.activity.purchaseTimeText.getText().toString(), "yyyy年MM月dd日");
            if ((parent.activity.pickedDate < parent.activity.purchaseDate) && (parent.activity.purchaseDate != -1))
            {
                ToastUtils.showToast("上次保险时间不能比购车时间早！");
                return;
            }
        }
        // A refused future date keeps the dialog open.
        if (System.currentTimeMillis() < parent.activity.pickedDate)
        {
            ToastUtils.showToast("上次保险时间不得比当前时间晚");
        }
        else
        {
            parent.activity.datePickDialog.dismiss();
            parent.activity.lastInsuranceText.setText(DateUtils.formatNextDayChinese(localCalendar));
            // Adds one to the leading year, e.g. "2014-06-30" becomes "2015-06-30". On a parse
            // failure nextInsuranceDate falls back to now, and lastInsureDateText is unchanged.
            if (str.contains("-"))
            {
                // 年份加一得到下次保险到期日期
                String str2 = str.substring(0, 4);
                LogUtils.logDebugFor(parent.activity.tag, "保险时间: " + str2 + ";  " + str);
                // The first four characters are taken as the year. Integer.valueOf throws
                // NumberFormatException if they are not digits, and this line sits outside the try
                // below.
                int i = 1 + Integer.valueOf(str2).intValue();
                // String.replace swaps every match of the year text; in a yyyy-MM-dd string the
                // four-digit year can only match at the start.
                String str3 = str.replace(str2, String.valueOf(i));
                LogUtils.logDebugFor(parent.activity.tag, "下一年:" + String.valueOf(i) + "; " + str3);
                try
                {
                    parent.activity.nextInsuranceDate = TimeUtils.parseTime(str3, "yyyy-MM-dd");
                    parent.activity.lastInsureDateText = DateUtils.formatNextDay(localCalendar);
                }
                catch (Exception localException)
                {
                    parent.activity.nextInsuranceDate = System.currentTimeMillis();
                    localException.printStackTrace();
                }
            }
            parent.activity.datePickDialog.dismiss();
        }
    }
}
