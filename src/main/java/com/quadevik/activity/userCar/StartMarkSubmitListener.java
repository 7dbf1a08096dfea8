/*
 * Validates and submits the certification form. It joins the region text and the typed plate,
 * checks them, requires both photo addresses, then calls submitCertification, and each failure
 * shows a tip dialog.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.common.text.StringUtils2;

/**
 * 提交按钮监听器
 */
class StartMarkSubmitListener implements View.OnClickListener {
    final StartMarkActivity activity;

    StartMarkSubmitListener(StartMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A one-character region plus six typed characters gives the required length of 7.
        // plateNumber is overwritten on every tap, even when validation fails.
        activity.plateNumber = activity.regionText.getText().toString() + activity.plateEdit.getText().toString();
        // The plate must pass the format check and be seven long. Upload addresses are checked
        // only after that.
        if (activity.checkPlateFormat(activity.plateNumber) && activity.plateNumber.length() == 7) {
            if (!StringUtils2.isNullOrPlaceholder(activity.carPhotoUrl) && !StringUtils2.isNullOrPlaceholder(activity.licensePhotoUrl)) {
                activity.submitCertification();
            } else {
                activity.showTipDialog("请上传车辆图片和行驶证图片！");
            }
        } else {
            activity.showTipDialog("请输入正确的车牌号码！");
        }
    }
}
