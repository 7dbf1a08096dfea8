/*
 * Receives the city list that CityManager fetches when no cached JSON exists and hands it to
 * parseCityList. An empty result is dropped, leaving the list and views as they were.
 */
package com.quadevik.activity.SelectCity;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.CityManager;
import com.quadevik.data.cache.JsonResult;

class CityLoadCallback implements CityManager.CityCallback {
    final SelectCityActivity activity;

    CityLoadCallback(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(JsonResult result) {
        String json = result.getJson();
        if(StringUtils2.isEmpty(json)) {
            return;
        }
        activity.parseCityList(json);
    }
}
