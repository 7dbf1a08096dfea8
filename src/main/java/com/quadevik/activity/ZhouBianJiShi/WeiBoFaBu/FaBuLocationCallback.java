/*
 * Receives the locator's result and copies latitude, longitude and district into the composing
 * screen from the static LocationInfo fields, not from the BDLocation argument. If a city is
 * known, the label reads "我在" plus the city and the location toggle is enabled. With no city, or a
 * null location, the post is marked as having no address and the toggle is disabled.
 */
package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.LocationCallback;
import com.quadevik.location.LocationInfo;

class FaBuLocationCallback implements LocationCallback {

    final FaBuDongTaiActivity activity;
    FaBuLocationCallback(FaBuDongTaiActivity fabudongtaiactivity)
    {
        super();
        activity = fabudongtaiactivity;
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation)
    {
        if(bdLocation != null)
        {
            LogUtils.logDebug(activity.TAG, "刷新当前位置！hasMyDBLocation()");
            activity.latitude = LocationInfo.latitude;
            activity.longitude = LocationInfo.longitude;
            activity.district = LocationInfo.district;
            // An empty city counts as a failed fix even when coordinates arrived, so latitude and
            // longitude stay set while isNoAddress becomes true.
            if(TextUtils.isEmpty(LocationInfo.city))
            {
                LogUtils.logDebug(activity.TAG, "定位没定到");
                activity.isNoAddress = true;
                activity.locationAddress.setText("隐藏地理位置");
                activity.locationLayout.setEnabled(false);
            } else
            {
                activity.city = LocationInfo.city;
                activity.locationAddress.setText((new StringBuilder("我在")).append(activity.city).toString());
                activity.locationLayout.setEnabled(true);
            }
        } else
        {
            LogUtils.logDebug(activity.TAG, "定位没打开");
            activity.isNoAddress = true;
            activity.locationAddress.setText("隐藏地理位置");
            activity.locationLayout.setEnabled(false);
        }
    }
}
