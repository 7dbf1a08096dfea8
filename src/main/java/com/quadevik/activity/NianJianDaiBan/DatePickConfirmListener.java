/*
 * Handles the date picker's confirm button. It checks the chosen last-inspection date, shows it,
 * derives the next inspection date and the days left, and sends both dates to the server when a
 * network is available. The date is checked against now and, when a purchase date is known,
 * against that date; a failing check shows a toast and leaves the dialog open. All of its state
 * lives in the NianJianXiangQingActivity reached through pickListener, so it relies on
 * DatePickClickListener2 having stored the dialog first. The server reply goes to
 * ReminderResponseListener.
 */
package com.quadevik.activity.NianJianDaiBan;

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
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.insurance.InspectionDates;

import java.util.Calendar;

class DatePickConfirmListener implements View.OnClickListener {
    final DatePickClickListener2 pickListener;

    DatePickConfirmListener(DatePickClickListener2 listener) {
        pickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The dialog must still be the one DatePickClickListener2 created; its chosen date feeds
        // every step below.
        Calendar calendar = pickListener.activity.datePickDialog.getDate();
        pickListener.activity.lastInspectionDate = DateUtils
                .formatNextDay(calendar);
        LogUtils.logDebug("NianJianXiangQingActivity", "日历修改时间："
                + pickListener.activity.lastInspectionDate);
        // cachedTime is the chosen date in epoch milliseconds, parsed back from the yyyy-MM-dd
        // string.
        pickListener.activity.cachedTime = TimeUtils.parseTime(
                pickListener.activity.lastInspectionDate, "yyyy-MM-dd");
        long l = System.currentTimeMillis();
        // A date later than now is refused; the dialog stays open and nothing further changes.
        if (pickListener.activity.cachedTime > l) {
            ToastUtils.showToast("上次年检日期不能比当前时间晚");
        } else {
            if (StringUtils2.isNullOrPlaceholder(pickListener.activity.purchaseDate)) {
                pickListener.activity.lastInspectionView
                        .setText(TimeUtils.formatDateString(
                                DateUtils.formatNextDay(calendar), "yyyy-MM-dd",
                                "yyyy年MM月dd日"));
            } else {
                // Keeps the first ten characters, so a value in the form yyyy-MM-dd HH:mm:ss
                // becomes yyyy-MM-dd; a non-empty string shorter than ten characters would throw
                // StringIndexOutOfBoundsException.
                pickListener.activity.purchaseDate = pickListener.activity.purchaseDate.substring(0, 10);
                pickListener.activity.lastTime = TimeUtils.parseTime(
                        pickListener.activity.purchaseDate, "yyyy-MM-dd");
                // A date before the purchase date is refused; because the method returns here, the
                // dialog is not dismissed.
                if (pickListener.activity.cachedTime < pickListener.activity.lastTime) {
                    ToastUtils.showToast("上次年检日期不能比购车时间早");
                    return;
                }
                pickListener.activity.lastInspectionView
                        .setText(TimeUtils.formatDateString(
                                DateUtils.formatNextDay(calendar), "yyyy-MM-dd",
                                "yyyy年MM月dd日"));
            }
            // From here on, lastInspectionDate holds the computed next inspection date, not the
            // picked one. Without a dash, the next-date view and nextInspectionTime keep their
            // earlier values.
            if (pickListener.activity.lastInspectionDate.contains("-")) {
                pickListener.activity.lastInspectionDate = InspectionDates
                        .nextInspectionDate(pickListener.activity.lastInspectionDate, pickListener.activity.purchaseDate);
                pickListener.activity.nextInspectionView
                        .setText(TimeUtils.formatDateString(
                                pickListener.activity.lastInspectionDate, "yyyy-MM-dd",
                                "yyyy年MM月dd日"));
                pickListener.activity.nextInspectionTime = (TimeUtils
                        .parseTime(pickListener.activity.lastInspectionDate, "yyyy-MM-dd"));
            }
            // The count is one less than what daysUntil returns. A return of 10 gives 9, which is
            // above 7, so the three5 colour is used. A return of 5 gives 4, shown in OrangeRed. A
            // return of 0 gives -1, shown as 1 under the overdue label.
            pickListener.activity.daysLeft = pickListener.activity.daysUntil(pickListener.activity.nextInspectionTime) - 1;

            // The label is reset first, so the overdue label from an earlier pick does not stay
            // when the new count is not negative.
            pickListener.activity.expiryDaysLabel.setText("到期天数:");
            if (pickListener.activity.daysLeft < 0) {
                pickListener.activity.expiryDaysView
                        .setTextColor(QuadevikApplication.getInstance()
                                .getResources().getColor(R.color.OrangeRed));
                pickListener.activity.expiryDaysView.setText((-pickListener.activity.daysLeft) + "天");
                pickListener.activity.expiryDaysLabel.setText("过期天数:");
                pickListener.activity.expiryDaysLabel.setTextColor(QuadevikApplication
                        .getInstance().getResources().getColor(R.color.OrangeRed));
            } else if (pickListener.activity.daysLeft < 0 || pickListener.activity.daysLeft > 7) {
                pickListener.activity.expiryDaysLabel
                        .setTextColor(QuadevikApplication.getInstance()
                                .getResources().getColor(R.color.three5));
                pickListener.activity.expiryDaysView.setTextColor(QuadevikApplication
                        .getInstance().getResources().getColor(R.color.three5));
                pickListener.activity.expiryDaysView.setText(pickListener.activity.daysLeft + "天");
            } else {
                pickListener.activity.expiryDaysView
                        .setTextColor(QuadevikApplication.getInstance()
                                .getResources().getColor(R.color.OrangeRed));
                pickListener.activity.expiryDaysView.setText(pickListener.activity.daysLeft + "天");
                pickListener.activity.expiryDaysLabel.setTextColor(QuadevikApplication
                        .getInstance().getResources().getColor(R.color.OrangeRed));
            }
            // Without a network the dates are only shown on screen: no request is sent and no
            // progress dialog opens, but the picker is still dismissed.
            if (NetWorkUtil.isNetworkAvailable()) {
                // Both dates are read back from the views and converted to yyyy-MM-dd, so the
                // request carries exactly what is displayed.
                pickListener.activity.nianJianDate = TimeUtils.formatDateString(
                        pickListener.activity.lastInspectionView.getText().toString(),
                        "yyyy年MM月dd日", "yyyy-MM-dd");
                String nextTime = TimeUtils.formatDateString(
                        pickListener.activity.nextInspectionView.getText().toString(),
                        "yyyy年MM月dd日", "yyyy-MM-dd");
                // Set before the task starts, because ReminderResponseListener cancels this dialog
                // when the reply arrives.
                pickListener.activity.progressDialog = ProgressDialog
                        .show(pickListener.activity, "", "网络连接中...");
                NianJianXiangQingActivity.UpdateNianJianTimeTask taskHandler = pickListener.activity.new UpdateNianJianTimeTask(
                        pickListener.activity.context,
                        UrlConfig.mobileUrl
                                + UrlConstants.carinfoEditInspectDatePath,
                        RequestParams2.apiVersion, pickListener.activity.carId,
                        pickListener.activity.nianJianDate, nextTime);
                taskHandler.setTaskName("NianJianXiangQingActivity");
                taskHandler.setCallback(new ReminderResponseListener(this));
                taskHandler.execute("");
            }
            // Reached on both the online and offline paths once both checks pass.
            pickListener.activity.datePickDialog.dismiss();
        }

    }
}
