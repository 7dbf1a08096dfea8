/*
 * Switches the car-wash popup to 精洗. It sets washType, gives the fine-wash label the highlight
 * colour and white background, shows its head marker, and greys the regular-wash label and hides
 * its marker.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

/**
 * 精洗切换
 */
class FineWashClickListener implements View.OnClickListener {
    final CarWashTypePopup owner;

    FineWashClickListener(CarWashTypePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only washType changes here. The popup stays open and no code is sent; a later car-type
        // tap combines this value into the label and the code, for example "精洗(轿车)" becomes 2.
        owner.washType = "精洗";
        LogUtils.logDebug("12345", "选择精洗");
        owner.fineWashText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.TextHuang));
        owner.fineWashText.setBackgroundColor(QuadevikApplication.getInstance().getResources().getColor(R.color.white));
        owner.fineWashHead.setVisibility(View.VISIBLE);
        owner.regularWashText.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
        owner.regularWashText.setBackgroundColor(QuadevikApplication.getInstance().getResources().getColor(R.color.hui_se));

        owner.regularWashHead.setVisibility(View.INVISIBLE);
    }
}
