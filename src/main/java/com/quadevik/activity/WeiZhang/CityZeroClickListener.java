/*
 * Click handler for city slot 0 of WeiZhangCheLiangNewJiLuActivity. It logs the text of
 * cityNameView0, then calls showCityAt(0) on the activity it was given at construction.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

import com.quadevik.common.log.LogUtils;

// 点击第0个城市
class CityZeroClickListener implements View.OnClickListener {
    final WeiZhangCheLiangNewJiLuActivity activity;
    CityZeroClickListener(WeiZhangCheLiangNewJiLuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        LogUtils.logDebug("WeiZhangCheLiangNewJiLuActivity", "点击[城市0] = " + activity.cityNameView0.getText() + ";");
        activity.showCityAt(0);
    }
}
