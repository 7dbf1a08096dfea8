/*
 * Confirms a last-maintenance date on the edit-car screen. The pick is refused with a toast if it
 * is before the purchase date in purchaseDateText or later than now. Otherwise
 * lastMaintenanceText, lastMaintenanceTime and lastMaintenanceDate are set and the dialog closes.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.common.DateUtils;
import com.quadevik.common.TimeUtils;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Calendar;

class EditPurchaseDateConfirmListener implements View.OnClickListener {
    final EditPurchaseDateClickListener parent;

    EditPurchaseDateConfirmListener(EditPurchaseDateClickListener parent) {
        this.parent = parent;
    }

    /**
     * 编辑车辆下点击上次保养时间上的确定按钮
     */
    @Override
    public void onClick(View view) {
        Calendar localCalendar = parent.activity.datePickDialog.getDate();
        String strTime = DateUtils.formatNextDay(localCalendar);
        long l = TimeUtils.parseTime(strTime, "yyyy-MM-dd");
        // The literal placeholder string marks an unset purchase date, so the comparison is
        // skipped; a parsed purchaseTime of -1 is also ignored.
        if (!"(选填项，请选择)".equals(parent.activity.purchaseDateText.getText().toString())) {
            parent.activity.purchaseTime = TimeUtils.parseTime(parent.activity.purchaseDateText.getText().toString(), "yyyy年MM月dd日");
            if ((l < parent.activity.purchaseTime) && (parent.activity.purchaseTime != -1)) {
                ToastUtils.showToast("上次保养时间不能比购车时间早！");
                return;
            }
        }
        // Both refusals return with the dialog still open.
        if (System.currentTimeMillis() < l) {
            ToastUtils.showToast("上次保养时间不得比当前时间晚");
            return;
        }
        parent.activity.lastMaintenanceText.setText(DateUtils.formatNextDayChinese(localCalendar));
        parent.activity.datePickDialog.dismiss();
        try {
            parent.activity.lastMaintenanceTime = TimeUtils.parseTime(strTime, "yyyy-MM-dd");
            parent.activity.lastMaintenanceDate = DateUtils.formatNextDay(localCalendar);
        } catch (Exception localException) {
            // If parsing throws, the maintenance time falls back to the current time, while the
            // label already shows the pick.
            parent.activity.lastMaintenanceTime = System.currentTimeMillis();
            localException.printStackTrace();
        }
        parent.activity.datePickDialog.dismiss();
    }
}
