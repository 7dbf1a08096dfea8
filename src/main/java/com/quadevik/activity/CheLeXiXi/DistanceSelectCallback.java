/*
 * Handles a distance chosen in the distance popup. The filter arrows are reset in every case. For
 * a real code, a shown map receives the new distance together with the current city, car-type
 * index and coordinates, and applyFilters then reruns the list filtering.
 */
package com.quadevik.activity.CheLeXiXi;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

class DistanceSelectCallback implements CarTypeSelectListener {

    final DistanceClickListener clickListener;

    DistanceSelectCallback(DistanceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCodeSelected(String code) {

        clickListener.activity.updateFilterArrows(0);
        // A null or placeholder code changes nothing but the arrows.
        if (StringUtils2.isNullOrPlaceholder(code)) {

        } else {
            // The selected code goes to the map directly. activity.distance is not updated in this
            // method, yet it is what the log below prints.
            if (clickListener.activity.mapMode.isMapShown()) {
                clickListener.activity.mapMode.setMapParams
                        (
                                clickListener.activity.cityName, // 城市名
                                clickListener.activity.carTypeIndex + "",
                                code,  // 选中的距离
                                clickListener.activity.latitude, // 纬度
                                clickListener.activity.longitude // 经度
                        );
            }
            // applyFilters runs whether or not the map is shown.
            clickListener.activity.applyFilters();
            LogUtils.logDebug(clickListener.activity.tag,
                    "按距离筛选方式：" + clickListener.activity.carTypeText
                            + ",距离：" + clickListener.activity.distance
                            + ",排序方式：" + clickListener.activity.sortText);
        }
    }
}
