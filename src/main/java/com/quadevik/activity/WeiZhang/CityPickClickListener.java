/*
 * Handles the city button by calling activity.prepareCitySelect(), clearing the static
 * ViolationQuery.isCaptchaFetching flag, and starting WeiZhangXuanZeChengShiNewActivity for a
 * result. Its reply comes back to the activity's onActivityResult with request code 1.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Intent;
import android.view.View;

import com.quadevik.weizhang.ViolationQuery;

/**
 * Click listener of the city button: opens the city selection
 */
class CityPickClickListener implements View.OnClickListener {

    private final WeiZhangCheLiangTianJiaNewActivity activity;

    CityPickClickListener(WeiZhangCheLiangTianJiaNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prepareCitySelect();
        ViolationQuery.isCaptchaFetching = false;

        Intent intent = new Intent(activity.activityContext, WeiZhangXuanZeChengShiNewActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
