/*
 * Scroll listener for the province wheel of ProvinceCityAreaPicker. It raises the scrolling flag
 * during a fling so onChanged does not rebuild at every step, then rebuilds the city wheel once
 * for the province the wheel stopped on.
 */
package com.quadevik.popupwindow;

import com.quadevik.wheelview.OnWheelScrollListener;
import com.quadevik.wheelview.WheelView;

class ProvinceWheelScrollListener implements OnWheelScrollListener {
    ProvinceWheelScrollListener(ProvinceCityAreaPicker inProvinceCityAreaPicker) {
        provinceCityAreaPicker = inProvinceCityAreaPicker;
    }

    private final ProvinceCityAreaPicker provinceCityAreaPicker;

    @Override
    public void onScrollingStarted(WheelView wheel) {
        provinceCityAreaPicker.scrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        provinceCityAreaPicker.scrolling = false;
        int position = wheel.getCurrentItem();
        String province = provinceCityAreaPicker.provinces.get(position);
        // A null city selects the first city of that province.
        provinceCityAreaPicker.setupCityWheel(province, null);
    }
}
