/*
 * Opens WeiXiuBaoYangActivity from the detail screen. It passes carId, the brand field as the
 * detail reply last set it, and isXiangQing set to true.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangActivity;

/**
 * 维修保养导航 行为监听器
 *
 */
class WeiXiuBaoYangNavListener implements View.OnClickListener {
    final BaoYangXiangQingActivity activity;

    WeiXiuBaoYangNavListener(BaoYangXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context,
                WeiXiuBaoYangActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("carId", activity.carId);
        bundle.putString("CarBrand", activity.brand);
        bundle.putBoolean("isXiangQing", true);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
