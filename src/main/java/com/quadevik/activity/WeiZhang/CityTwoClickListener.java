/*
 * Click handler for city slot 2 of WeiZhangCheLiangNewJiLuActivity. It logs the text of
 * cityNameView2, then calls showCityAt(2) on the activity it was given at construction.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

import com.quadevik.common.log.LogUtils;

// 点击第2个城市
class CityTwoClickListener implements View.OnClickListener {
    final WeiZhangCheLiangNewJiLuActivity activity;

    CityTwoClickListener(WeiZhangCheLiangNewJiLuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        LogUtils.logDebug("WeiZhangCheLiangNewJiLuActivity", "点击[城市2] = " + activity.cityNameView2.getText() + ";");
        activity.showCityAt(2);
    }
}
