/*
 * Receives the code chosen in the sort popup. The filter arrows are reset in every case. For a
 * real code it restores the sort label's colour, makes the sort layout focusable and reruns the
 * activity's filtering through applyFilters.
 */
package com.quadevik.activity.CheLeXiXi;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

class CitySelectCallback implements CarTypeSelectListener {

    final CityClickListener clickListener;

    CitySelectCallback(CityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCodeSelected(String code) {

        // Runs before the code check, so an empty or placeholder selection still clears the arrow
        // state.
        clickListener.activity.updateFilterArrows(0);

        if (StringUtils2.isNullOrPlaceholder(code)) {

        } else {
            clickListener.activity.sortTextView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
            clickListener.activity.sortLayout.setFocusable(true);
            // The selected code itself is neither stored nor passed on. Only applyFilters is
            // called, and the log then shows the activity's current filter fields.
            clickListener.activity.applyFilters();
            LogUtils.logDebug(clickListener.activity.tag,
                    "筛选方式：" + clickListener.activity.carTypeText
                            + ",距离：" + clickListener.activity.distance
                            + ",排序方式：" + clickListener.activity.sortText);
        }
    }
}
