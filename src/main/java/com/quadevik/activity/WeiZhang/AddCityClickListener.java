/*
 * Handles the add-city button in the right-hand popup of WeiZhangCheLiangNewJiLuActivity by
 * reading and updating that activity's cityList, popup views and popupShown flag directly. Both
 * branches close the popup first. With three or more cities it only shows a limit toast. Otherwise
 * it opens the city picker for the activity's carId with request code 901, which the activity's
 * result handling must match.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Intent;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;

/**
 * 右键弹窗添加城市按钮 -- 点击监听器
 *
 */
class AddCityClickListener implements View.OnClickListener {

    final WeiZhangCheLiangNewJiLuActivity activity;

    AddCityClickListener(WeiZhangCheLiangNewJiLuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 添加城市
        if (activity.cityList.size() >= 3) {
            // Reached with 3 or more cities: the popup still closes, but the picker never opens.
            activity.rightPopupLayout.setVisibility(View.GONE);
            activity.rightPopup.setVisibility(View.GONE);
            activity.popupShown = false;
            ToastUtils.showToast("最多只能添加3个查询城市！");
        } else {
            LogUtils.logVerbose("WeiZhangCheLiangNewJiLuActivity", "添加查询城市mArrayCity="
                    + String.valueOf(activity.cityList) + ";");
            activity.rightPopupLayout.setVisibility(View.GONE);
            activity.rightPopup.setVisibility(View.GONE);
            activity.popupShown = false;
            Intent intentXuanZeChengShi = new Intent(activity.context,
                    WeiZhangXuanZeChengShiNewActivity.class);
            intentXuanZeChengShi.putExtra("carId", activity.carId);
            activity
                    .startActivityForResult(intentXuanZeChengShi,
                            901);
        }
    }}
