package com.quadevik.activity.SelectCity;

import android.view.View;

/**
 * Tapping the GPS row chooses the located city through chooseLocatedCity.
 */
class ConfirmClickListener implements View.OnClickListener {
    final SelectCityActivity activity;

    ConfirmClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.chooseLocatedCity();
    }
}
