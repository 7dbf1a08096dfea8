/*
 * Switches the car-wash popup to 普洗. It sets washType, gives the regular-wash label the highlight
 * colour and white background, shows its head marker, and greys the fine-wash label and hides its
 * marker.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

/**
 * 普洗切换
 */
class RegularWashClickListener implements View.OnClickListener {
    final CarWashTypePopup owner;

    RegularWashClickListener(CarWashTypePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only washType changes here. The popup stays open and nothing is sent to the listener
        // until a car type is tapped; for example, a later SUV tap turns this into "普洗(SUV)" and
        // code 3.
        owner.washType = "普洗";
        LogUtils.logDebug("12345", "选择普洗");
        owner.regularWashText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
        owner.fineWashText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
        owner.regularWashHead.setVisibility(View.VISIBLE);
        owner.regularWashText.setBackgroundColor(QuadevikApplication.getInstance().getResources().getColor(R.color.white));
        owner.fineWashText.setBackgroundColor(QuadevikApplication.getInstance().getResources().getColor(R.color.hui_se));
        owner.fineWashHead.setVisibility(View.INVISIBLE);
    }
}
