/*
 * Handles a tap on the business-vehicle option in the car-wash type popup. It records the car type
 * on the shared popup, highlights this option, closes the popup and reports the combined
 * wash-and-car code to the popup's listener.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

/**
 * 商务车选择
 */
class BusinessTypeClickListener implements View.OnClickListener {
    final CarWashTypePopup owner;

    BusinessTypeClickListener(CarWashTypePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.carType = "商务车";
        LogUtils.logDebug("12345", "选择：" + owner.washType + ",车型：" + owner.carType);
        owner.sedanText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
        owner.suvText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
        owner.businessText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
        owner.popupWindow.dismiss();

        owner.selectedText.setText(owner.washType + "(" + owner.carType + ")");
        // With washType "精洗", this builds "精洗(商务车)", which toCarTypeCode maps to 6; "普洗" gives 5,
        // and any other wash label gives 0.
        owner.carTypeCode = owner.toCarTypeCode(owner.washType + "(" + owner.carType + ")");
        // The listener is called without a null check, so setListener must have run on the popup
        // before this tap.
        owner.listener.onCodeSelected(owner.carTypeCode + "");
        if (owner.titleImage != null) {
            owner.titleImage.setVisibility(View.INVISIBLE);
        }
    }
}
