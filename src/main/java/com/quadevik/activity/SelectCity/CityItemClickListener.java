/*
 * Returns the tapped city to the caller: it reads the row's map, saves the city as the last
 * choice, and finishes with RESULT_OK and the city, latitude and longitude extras.
 */
package com.quadevik.activity.SelectCity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Map;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCityActivity activity;
    /**
     * This is the same list the adapter shows, so positions line up; a later parse binds a new
     * listener with the new list.
     */
    private final ArrayList cities;

    CityItemClickListener(SelectCityActivity activity, ArrayList list) {
        this.activity = activity;
        this.cities = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row map needs city, latitude and longitude keys; a missing key makes toString throw
        // NullPointerException.
        Map map = (Map) cities.get(position);
        Intent intent = new Intent();
        String cityName = map.get("city").toString().trim();
        String latitude = map.get("latitude").toString().trim();
        String longitude = map.get("longitude").toString().trim();
        intent.putExtra("city", cityName);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        // Saved before finishing, whatever ActivityHolder.mode is.
        activity.saveLastCity(cityName, latitude, longitude);
        // The same result the GPS row path returns.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
