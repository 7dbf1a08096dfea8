/*
 * Reacts to a city reported by the map mode. For a real city name, it resets the city dialog to
 * its first tab and then calls showLocation, requestAd and applyFilters on the activity in that
 * order. A null or placeholder city is only logged.
 */
package com.quadevik.activity.CheLeXiXi;

import com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi.MapCityCallback;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

class DiTuModeCallback implements MapCityCallback {

    final DiTuModeClickListener clickListener;

    DiTuModeCallback(DiTuModeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(String city) {
        LogUtils.logDebugFor(this, "切换地图模式 city = " + city + ";");
        if (!StringUtils2.isNullOrPlaceholder(city)) {
            // The city dialog may not have been created yet, so the tab reset is skipped while it
            // is null.
            if (clickListener.activity.cityDialog != null) {
                clickListener.activity.cityDialog.updateTabs(0);
            }
            clickListener.activity.showLocation();
            clickListener.activity.requestAd();
            clickListener.activity.applyFilters();
        }
    }
}
