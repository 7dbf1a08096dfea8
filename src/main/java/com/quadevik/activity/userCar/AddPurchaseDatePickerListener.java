/*
 * Opens a new DatePickDialog for the purchase date on the add-car screen and keeps it in
 * activity.datePickDialog, where AddPurchaseDateConfirmListener reads and dismisses it.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.datepickdialog.DatePickDialog;

class AddPurchaseDatePickerListener implements View.OnClickListener {
    final CheLiangTianJiaActivity activity;

    AddPurchaseDatePickerListener(CheLiangTianJiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.datePickDialog = new DatePickDialog.Builder(activity).setSureButton("确   定", new AddPurchaseDateConfirmListener(this)).setTitle("请选择日期").setCancelButton("取   消", null).create();
        activity.datePickDialog.show();
    }
}
