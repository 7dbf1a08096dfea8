/*
 * Updates the GPS row of SelectCityActivity when a location arrives. It shows the located city and
 * whether that city is in the loaded list, or a failure state when no city is known.
 */
package com.quadevik.activity.SelectCity;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.CityManager;
import com.quadevik.location.BaseLocator;
import com.quadevik.location.LocationInfo;

class CityLocationListener extends BaseLocator {
    final SelectCityActivity activity;

    CityLocationListener(SelectCityActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onLocationReceived(BDLocation bdLocation) {
        // 定位为空或城市为空时，提示开启GPS，并将定位状态改为定位失败
        if (bdLocation == null || StringUtils2.isEmpty(LocationInfo.city)) {
            ToastUtils.showToast("请先开启GPS");
            activity.statusText.setText("定位失败!");
            return;
        }
        // The city shown comes from LocationInfo.city, not from bdLocation itself.
        activity.cityNameText.setText(LocationInfo.city);
        // 判断当前城市是否开通
        if (CityManager.isCitySupported(LocationInfo.city, activity.cityList)) {
            // This branch clears the text but does not change the background; parseCityList is
            // what sets C0.
            activity.statusText.setText("");
        } else {
            activity.statusText.setText("当前城市未开通");
            activity.gpsLayout.setBackgroundResource(R.color.C13);
        }
    }
}
