/*
 * Click handler that hides the activity's right popup and its layout and sets popupShown to false
 * so the activity treats the popup as closed. It then starts
 * WeiZhangCheLiangNewJiLuChengShiActivity with the car id as carId and the plate number as ChePai.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Intent;
import android.view.View;

// 打开城市选择
class OpenCityChooserListener implements View.OnClickListener {
    final WeiZhangCheLiangNewJiLuActivity activity;

    OpenCityChooserListener(WeiZhangCheLiangNewJiLuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rightPopupLayout.setVisibility(View.GONE);
        activity.rightPopup.setVisibility(View.GONE);
        activity.popupShown = false;
        Intent cityIntent = new Intent(activity.context, WeiZhangCheLiangNewJiLuChengShiActivity.class);
        cityIntent.putExtra("carId", activity.carId);
        cityIntent.putExtra("ChePai", activity.plateNumber);
        activity.startActivity(cityIntent);
    }
}
