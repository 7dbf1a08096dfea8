/*
 * Callback through which CityPickerPopup passes the chosen city as an ItemInfo.
 */
package com.quadevik.activity.CheLeXiXi;

/**
 * 城市切换（定位城市/杭州城市/衢州城市）回调接口
 */
public interface CityChangeListener {
    void onCitySelected(ItemInfo cityLocation);

}
