/*
 * Shows an AlertDialog listing three maintenance periods on the edit-car screen. The chosen index
 * goes to MaintainPeriodItemListener, and the cancel button only closes the list.
 */
package com.quadevik.activity.userCar;

import android.app.AlertDialog;
import android.view.View;

class MaintainPeriodDialogListener implements View.OnClickListener{
    final CheLiangEditActivity activity;

    MaintainPeriodDialogListener(CheLiangEditActivity activity) {
        this.activity = activity;
    }

    /**
     * 编辑车辆-点击车辆信息下的保养周期
     */
    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity.context).setTitle("保养周期").setIcon(android.R.drawable.ic_dialog_info).setItems(new String[]{"3个月", "6个月", "12个月"}, new MaintainPeriodItemListener(this)).setNegativeButton("取消", null).show();
    }
}
