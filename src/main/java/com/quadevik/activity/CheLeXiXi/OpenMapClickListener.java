/*
 * Opens LocationMapActivity for the shop with the fixed title "地理位置" and showType 0. It passes the
 * shop name, longitude and latitude under Company_Name, Company_lon and Company_lat. The
 * coordinates are sent as the same strings the detail activity holds, with no parsing here.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.LocationMapActivity;

/**
 * 处理商家地址点击事件，跳转到地图页面
 */
class OpenMapClickListener implements View.OnClickListener {
    final XiCheDianXiangQingActivity activity;

    OpenMapClickListener(XiCheDianXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent mapIntent = new Intent(activity, LocationMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("titleName", "地理位置");
        bundle.putInt("showType", 0);
        bundle.putString("Company_Name", activity.shopName);
        bundle.putString("Company_lon", activity.longitude);
        bundle.putString("Company_lat", activity.latitude);
        mapIntent.putExtras(bundle);
        activity.startActivity(mapIntent);
    }
}
