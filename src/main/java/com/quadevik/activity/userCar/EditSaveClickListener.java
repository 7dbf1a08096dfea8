/*
 * Validates the edit-car form and submits it when save is clicked. The plate and model are
 * required. The purchase date is then parsed, and each filled-in last inspection, insurance and
 * maintenance date is parsed into the activity and checked not to come before it; the first
 * failure shows a toast. A form that passes goes to submitCarInfo, either directly or after a
 * ConfirmDialog whose buttons are EditSaveCancelListener and EditSaveConfirmListener.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.common.TimeUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.ToolUtils.ToastUtils;

class EditSaveClickListener implements View.OnClickListener {
    final CheLiangEditActivity activity;

    EditSaveClickListener(CheLiangEditActivity activity) {
        this.activity = activity;
    }

    /**
     * 编辑车辆-点击保存按钮
     */
    @Override
    public void onClick(View view) {
        String str1 = activity.plateEdit.getText().toString().trim();
        // frameNumber and enteredEngineNumber are stored before validation, so they change even when the
        // save is refused.
        activity.frameNumber = activity.chassisEdit.getText().toString().trim();
        activity.enteredEngineNumber = activity.engineEdit.getText().toString().trim();
        String str2 = activity.modelText.getText().toString();
        // A missing plate or model shows a MessageDialog with a single OK button and stops before
        // any date is parsed.
        if ((StringUtils2.isNullOrPlaceholder(str1)) || (StringUtils2.isNullOrPlaceholder(str2))) {
            MessageDialog.MessageDialogBuilder localMessageDialogBuilder = new MessageDialog.MessageDialogBuilder(activity.context);
            localMessageDialogBuilder.setTitle("提示");
            localMessageDialogBuilder.setMessage("请填完车辆信息");
            localMessageDialogBuilder.setPositiveButton("确定", null);
            localMessageDialogBuilder.create().show();
            return;
        }
        // purchaseTime is re-parsed when the label is set or when it already holds a value other
        // than -1. With the placeholder label and purchaseTime at -1, no parse happens and -1
        // stays, so the checks below cannot refuse a date from 1970 on.
        if ((!"(选填项，请选择)".equals(activity.purchaseDateText.getText().toString())) || (activity.purchaseTime != -1L)) {
            activity.purchaseTime = TimeUtils.parseTime(activity.purchaseDateText.getText().toString().trim(), "yyyy年MM月dd日");
        }
        // Each date check trims the label before comparing it with the placeholder, unlike the
        // purchase check. It stores the parsed value even when the comparison then fails.
        if (!"(选填项，请选择)".equals(activity.lastInspectionText.getText().toString().trim())) {
            activity.pendingInspectionTime = TimeUtils.parseTime(activity.lastInspectionText.getText().toString().trim(), "yyyy年MM月dd日");
            // Only a strictly later purchase is refused; the same day passes, e.g. a purchase on
            // 2016-03-01 with an inspection on 2016-03-01.
            if (activity.purchaseTime > activity.pendingInspectionTime) {
                ToastUtils.showToast("上次年检时间不能比购车时间早");
                return;
            }
        }
        if (!"(选填项，请选择)".equals(activity.lastInsuranceText.getText().toString().trim())) {
            activity.pendingInsuranceTime = TimeUtils.parseTime(activity.lastInsuranceText.getText().toString().trim(), "yyyy年MM月dd日");
            if (activity.purchaseTime > activity.pendingInsuranceTime) {
                ToastUtils.showToast("上次保险时间不能比购车时间早");
                return;
            }
        }
        if (!"(选填项，请选择)".equals(activity.lastMaintenanceText.getText().toString().trim())) {
            activity.lastMaintenanceTime = TimeUtils.parseTime(activity.lastMaintenanceText.getText().toString().trim(), "yyyy年MM月dd日");
            if (activity.purchaseTime > activity.lastMaintenanceTime) {
                ToastUtils.showToast("上次保养时间不能比购车时间早");
                return;
            }
        }
        // When hasCarChanged is true and intentStatus is 1 or 2, the user must confirm that
        // changing the plate or model voids authentication. Every other path submits at once.
        if (activity.hasCarChanged()) {
            if ((activity.intentStatus == 2) || (activity.intentStatus == 1)) {
                ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(activity.context);
                confirmDialogBuilder.setTitle("提示");
                confirmDialogBuilder.setMessage("您正在对车辆车牌、车型进行更改，会导致当前认证失效，是否继续？");
                confirmDialogBuilder.setNegativeButton("取消", new EditSaveCancelListener(this));
                confirmDialogBuilder.setPositiveButton("确定", new EditSaveConfirmListener(this));
                // Returning here leaves submission to EditSaveConfirmListener; the cancel button
                // only dismisses the dialog.
                confirmDialogBuilder.create().show();
                return;
            }
            activity.submitCarInfo();
            return;
        }

        activity.submitCarInfo();
    }
}
