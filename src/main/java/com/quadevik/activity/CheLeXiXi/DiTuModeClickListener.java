/*
 * Switches the screen into map mode. The map controller receives the current sort text, the sort
 * label is greyed out with a fixed "nearest" text, and the ad image is hidden. The map mode then
 * gets the city, car-type index, distance and coordinates before it is made visible. Finally a
 * DiTuModeCallback is attached, so a later city change in the map refreshes location, ad and
 * filters.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

class DiTuModeClickListener implements View.OnClickListener {

    final CheLeXiXiActivity activity;

    DiTuModeClickListener(CheLeXiXiActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {

        LogUtils.logDebugFor(this, "切换地图模式 ;");
        // The sort text is handed over before the label is overwritten. sortText itself stays
        // unchanged, so CityClickListener can put it back on the label later.
        activity.mapController.setFirstText(activity.sortText);
        activity.sortTextView.setText("距离最近");
        activity.sortTextView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.Silver));
        //广告图片隐藏;
        activity.adImageView.setVisibility(View.GONE);

        activity.mapMode.setMapParams(activity.cityName, activity.carTypeIndex + "", activity.distance, activity.latitude, activity.longitude); // 更新地图上洗车店信息

        LogUtils.logDebugFor(this, "setVisibility()_mStrJuLi = " + activity.distance + ";");
        // The parameters are set before the switch, so the map opens with the current filters.
        activity.mapMode.switchMode(View.VISIBLE, activity.mapController);
        // fetchShops(0) is called only when serviceAvailable is false.
        if (!activity.serviceAvailable) {
            activity.fetchShops(0);
        }
        activity.mapMode.setModeListener(new DiTuModeCallback(this));
    }
}
