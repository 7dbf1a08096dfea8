/*
 * Resets the selected model in AppConfig to "全部车型" with an empty icon and closes the screen
 * without setting a result here.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.AppConfig;

/**
 * 重置车型 行为监听器
 *
 */
class CarTypeResetListener implements View.OnClickListener {
    final XuanZeCheLiangActivity activity;

    CarTypeResetListener(XuanZeCheLiangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConfig.selectedModel = "全部车型";
        AppConfig.selectedModelIcon = "";
        activity.finish();
    }
}
