/*
 * Click handler for city slot 1 of WeiZhangCheLiangNewJiLuActivity. It logs the text of
 * cityNameView1, then calls showCityAt(1) on the activity it was given at construction.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

import com.quadevik.common.log.LogUtils;

// 点击第1个城市
class CityOneClickListener implements View.OnClickListener {
    final WeiZhangCheLiangNewJiLuActivity activity;

    CityOneClickListener(WeiZhangCheLiangNewJiLuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        LogUtils.logDebug("WeiZhangCheLiangNewJiLuActivity", "点击[城市1] = " + activity.cityNameView1.getText() + ";");
        activity.showCityAt(1);
    }
}
