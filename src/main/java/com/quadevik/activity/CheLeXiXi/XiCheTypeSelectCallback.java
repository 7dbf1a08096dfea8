/*
 * Applies a car-wash type chosen in the type popup. The arrows are reset in every case. For a real
 * code, it stores the code as carTypeIndex, updates a shown map with the new type and the other
 * current filters, and reruns applyFilters.
 */
package com.quadevik.activity.CheLeXiXi;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

class XiCheTypeSelectCallback implements CarTypeSelectListener {

    final XiCheTypeClickListener clickListener;

    XiCheTypeSelectCallback(XiCheTypeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCodeSelected(String code) {

        clickListener.activity.updateFilterArrows(0);
        // A null or placeholder code changes nothing but the arrows.
        if (StringUtils2.isNullOrPlaceholder(code)) {

        } else {
            // The code must be decimal integer text. Anything else makes Integer.valueOf throw
            // NumberFormatException, which is not caught here. The index is stored first, so
            // setMapParams and applyFilters both see it: code "2" sends "2" to the map.
            clickListener.activity.carTypeIndex = Integer.valueOf(code);
            if (clickListener.activity.mapMode.isMapShown()) {
                clickListener.activity.mapMode.setMapParams
                        (
                                clickListener.activity.cityName, // 城市名
                                clickListener.activity.carTypeIndex + "",
                                clickListener.activity.distance,
                                clickListener.activity.latitude, // 纬度
                                clickListener.activity.longitude // 经度
                        );
            }
            clickListener.activity.applyFilters();
            // carTypeText is logged but not changed by this method.
            LogUtils.logDebug(clickListener.activity.tag,
                    "选择洗车方式：" + clickListener.activity.carTypeText
                            + ",距离：" + clickListener.activity.distance
                            + ",排序方式：" + clickListener.activity.sortText);
        }
    }
}
