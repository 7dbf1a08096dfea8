/*
 * Builds a fresh date picker on each click and stores it in the activity's datePickDialog field,
 * where DatePickConfirmListener reads the chosen date and later dismisses the dialog.
 */
package com.quadevik.activity.NianJianDaiBan;

import android.view.View;

import com.quadevik.datepickdialog.DatePickDialog;

class DatePickClickListener2 implements View.OnClickListener {
    final NianJianXiangQingActivity activity;

    DatePickClickListener2(NianJianXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The cancel button gets no listener, so cancelling leaves every field unchanged.
        activity.datePickDialog = new DatePickDialog.Builder(activity)
                .setSureButton("\u786e   \u5b9a",
                        new DatePickConfirmListener(this))
                .setTitle("\u8bf7\u9009\u62e9\u65e5\u671f")
                .setCancelButton("\u53d6   \u6d88", null)
                .create();

        activity.datePickDialog.show();
    }
}
