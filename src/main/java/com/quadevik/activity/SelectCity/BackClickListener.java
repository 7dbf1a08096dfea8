/*
 * Closes the city picker without calling setResult, so the caller receives RESULT_CANCELED and no
 * city is saved.
 */
package com.quadevik.activity.SelectCity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SelectCityActivity activity;

    BackClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
