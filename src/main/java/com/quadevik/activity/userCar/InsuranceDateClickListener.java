/*
 * Confirm handler for the last-insurance date on the edit screen, reached through
 * DatePickListener. A pick later than now, or before the purchase date in purchaseDateText, is
 * refused with a toast. Otherwise lastInsuranceText shows the Chinese-format date and the dialog
 * closes. nextInsuranceTime is then set to the same day one year later, and lastInsuranceDate
 * holds the yyyy-MM-dd text.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.common.DateUtils;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Calendar;

class InsuranceDateClickListener implements View.OnClickListener{
    final DatePickListener parent;

    InsuranceDateClickListener(DatePickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View paramView) {
        Calendar localCalendar = parent.activity.datePickDialog.getDate();
        String str = DateUtils.formatNextDay(localCalendar);
        // pendingInsuranceTime is written before any check, so it keeps the picked value even when the
        // pick is refused.
        parent.activity.pendingInsuranceTime = TimeUtils.parseTime(str, "yyyy-MM-dd");
        long l1 = System.currentTimeMillis();
        long l2 = parent.activity.pendingInsuranceTime;
        if (l1 < l2) {
            ToastUtils.showToast("上次保险时间不得比当前时间晚");
        } else {
            if (!"(选填项，请选择)".equals(parent.activity.purchaseDateText.getText().toString())) {
                parent.activity.purchaseTime = TimeUtils.parseTime(parent.activity.purchaseDateText.getText().toString(), "yyyy年MM月dd日");
                // The purchase check is skipped while purchaseDateText shows the placeholder, and
                // a purchaseTime of -1 never blocks the pick.
                if ((parent.activity.pendingInsuranceTime < parent.activity.purchaseTime) && (parent.activity.purchaseTime != -1)) {
                    ToastUtils.showToast("上次保险时间不能比购车时间早！");
                    return;
                }
            }
            parent.activity.lastInsuranceText.setText(DateUtils.formatNextDayChinese(localCalendar));
            parent.activity.datePickDialog.dismiss();
            if (str.contains("-")) {
                // 年份加一得到下次保险到期日期
                String str2 = str.substring(0, 4);
                LogUtils.logDebugFor(parent.activity.logTag, "保险时间: " + str2 + ";  " + str);
                // For 2014-06-30 the year text 2014 becomes 2015, giving 2015-06-30; a prefix that
                // is not numeric throws before the try block.
                int i = 1 + Integer.valueOf(str2).intValue();
                String str3 = str.replace(str2, String.valueOf(i));
                LogUtils.logDebugFor(parent.activity.logTag, "下一年:" + String.valueOf(i) + "; " + str3);
                try {
                    parent.activity.nextInsuranceTime = TimeUtils.parseTime(str3, "yyyy-MM-dd");
                    parent.activity.lastInsuranceDate = DateUtils.formatNextDay(localCalendar);
                } catch (Exception localException) {
                    localException.printStackTrace();
                }
            }
            parent.activity.datePickDialog.dismiss();
        }
    }
}
