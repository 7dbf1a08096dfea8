/*
 * Hides ProvinceCityAreaPicker when a finger lifts above the top of the
 * province_city_area_picker_rl block inside its content view. It returns true, so every touch on
 * the root view is consumed, and lifts lower down do nothing.
 */
package com.quadevik.popupwindow;

import android.view.MotionEvent;
import android.view.View;

import com.quadevik.R;

class ProvinceCityAreaTouchListener implements View.OnTouchListener {
    final private ProvinceCityAreaPicker it;

    ProvinceCityAreaTouchListener(ProvinceCityAreaPicker inProvinceCityAreaPicker) {
        this.it = inProvinceCityAreaPicker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = it.contentView.findViewById(R.id.province_city_area_picker_rl).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                it.hide();
            }
        }
        return true;
    }
}
