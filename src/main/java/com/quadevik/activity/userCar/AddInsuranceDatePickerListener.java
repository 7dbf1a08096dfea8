/*
 * Creates and shows a fresh DatePickDialog for the last-insurance field. It is stored on the
 * activity because AddInsuranceDateConfirmListener reads the picked date back through
 * activity.datePickDialog.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.datepickdialog.DatePickDialog;

class AddInsuranceDatePickerListener implements View.OnClickListener
{
    final CheLiangTianJiaActivity activity;

    AddInsuranceDatePickerListener(CheLiangTianJiaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView)
    {
        activity.datePickDialog = new DatePickDialog.Builder(activity).setSureButton("确   定", new AddInsuranceDateConfirmListener(this)).setTitle("请选择日期").setCancelButton("取   消", null).create();
        activity.datePickDialog.show();
    }
}
