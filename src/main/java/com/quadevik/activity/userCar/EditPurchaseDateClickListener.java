/*
 * On the edit-car screen, creates and shows a DatePickDialog whose confirm button runs
 * EditPurchaseDateConfirmListener. Despite the class name, that listener sets the last maintenance
 * date.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.datepickdialog.DatePickDialog;

class EditPurchaseDateClickListener implements View.OnClickListener  {
    final CheLiangEditActivity activity;

    EditPurchaseDateClickListener(CheLiangEditActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击车辆信息下的上次保养时间
     */
    @Override
    public void onClick(View view) {
        activity.datePickDialog = new DatePickDialog.Builder(activity.context).setSureButton("确   定", new EditPurchaseDateConfirmListener(this)).setTitle("请选择日期").setCancelButton("取   消", null).create();
        activity.datePickDialog.show();
    }
}
