/*
 * Scroll listener for the city wheel of ProvinceCityAreaPicker. It raises the picker's scrolling
 * flag while a fling runs, so onChanged skips rebuilding, and at the end rebuilds the area wheel
 * once for the city the wheel came to rest on.
 */
package com.quadevik.popupwindow;

import com.quadevik.wheelview.OnWheelScrollListener;
import com.quadevik.wheelview.WheelView;

class CityWheelScrollListener implements OnWheelScrollListener {
    private final ProvinceCityAreaPicker provinceCityAreaPicker;

    CityWheelScrollListener(ProvinceCityAreaPicker inProvinceCityAreaPicker) {
        provinceCityAreaPicker = inProvinceCityAreaPicker;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        provinceCityAreaPicker.scrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        provinceCityAreaPicker.scrolling = false;
        int position = wheel.getCurrentItem();
        String city = provinceCityAreaPicker.cities.get(position);
        // A null area means the first area of that city is selected.
        provinceCityAreaPicker.setupAreaWheel(city, null);
    }
}
