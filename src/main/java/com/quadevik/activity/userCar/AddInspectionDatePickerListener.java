/*
 * Builds a new DatePickDialog each time the last-inspection field is clicked and stores it in
 * activity.datePickDialog, where AddInspectionDateConfirmListener reads the pick, then shows it.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.datepickdialog.DatePickDialog;

class AddInspectionDatePickerListener implements View.OnClickListener {
    final CheLiangTianJiaActivity activity;

    AddInspectionDatePickerListener(CheLiangTianJiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.datePickDialog = new DatePickDialog.Builder(activity).setSureButton("确   定", new AddInspectionDateConfirmListener(this)).setTitle("请选择日期").setCancelButton("取   消", null).create();
        activity.datePickDialog.show();
    }
}
