/*
 * Handles the home header response: for code 0 with data, it hands each present sub-object
 * (weather, conil, peccancy, constellation, oil) to the matching HomeFragment parser and calls
 * parseLimit on the whole data object. It then loads the header background image and calls all
 * five show methods. Absent keys only skip their parser; the show methods still run.
 * isLimitLoading is cleared first, whatever the response contains.
 */
package com.quadevik.fragment;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.image.ImageLoader;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class HomeWeatherCallback implements ResultCallback {
    final HomeFragment fragment;

    HomeWeatherCallback(HomeFragment homefragment) {
        this.fragment = homefragment;
    }


    @Override
    public void onResult(String s) {
        // Cleared before parsing so a null, placeholder or malformed response still ends the
        // loading state.
        fragment.isLimitLoading = false;
        if (!StringUtils2.isNullOrPlaceholder(s)) {
            try {
                JSONObject jsonobject = new JSONObject(s);
                if (jsonobject.has("code")) {
                    switch (jsonobject.getInt("code")) {
                        case 0:
                            if (jsonobject.has("data")) {
                                JSONObject jsonobject1 = jsonobject
                                        .getJSONObject("data");
                                if (jsonobject1.has("weather")) {
                                    JSONObject jsonobject3 = jsonobject1
                                            .getJSONObject("weather");
                                    fragment.parseWeather(jsonobject3);
                                }
                                // Unlike the other parsers, parseLimit gets the whole data object
                                // rather than a sub-object, and it is called even when no limit
                                // key is present.
                                fragment.parseLimit(jsonobject1);
                                if (jsonobject1.has("conil")) {
                                    JSONObject jsonobject4 = jsonobject1
                                            .getJSONObject("conil");
                                    fragment.parseOilPrice(jsonobject4);
                                }
                                if (jsonobject1.has("peccancy")) {
                                    JSONObject jsonobject5 = jsonobject1
                                            .getJSONObject("peccancy");
                                    fragment.parsePeccancy(jsonobject5);
                                }
                                if (jsonobject1.has("constellation")) {
                                    JSONObject jsonobject2 = jsonobject1
                                            .getJSONObject("constellation");
                                    fragment.parseConstellation(jsonobject2);
                                }
                                if (jsonobject1.has("indexpicInfo")) {
                                    JSONObject jsonobject6 = jsonobject1
                                            .getJSONObject("indexpicInfo");
                                    if (jsonobject6.has("url")) {
                                        // pendingCity takes the indexpicInfo url and keeps its
                                        // previous value when the key is missing, so the image
                                        // load below reuses the last URL.
                                        fragment.pendingCity = jsonobject6
                                                .getString("url");
                                    }
                                }
                                if (jsonobject1.has("oil")) {
                                    JSONObject jsonobject7 = jsonobject1
                                            .getJSONObject("oil");
                                    fragment.parseGasInfo(jsonobject7);
                                }
                                // Runs on every code-0 response with data, even if no response has
                                // ever set pendingCity.
                                ImageLoader.getInstance().display(
                                        fragment.pendingCity,
                                        fragment.headBgImg,
                                        QuadevikApplication.getInstance().getResources()
                                                .getDrawable(R.drawable.home_list_headview_bg), true);

                                // The sections are shown only after all parsing is done.
                                fragment.showWeather();
                                fragment.showLimit();
                                fragment.showOilPrice();
                                fragment.showPeccancy();
                                fragment.showConstellation();

                            }

                    }
                }

            } catch (JSONException jsonexception) {
                // If a getJSONObject or getString call throws, the remaining parsers, the image
                // load and all show calls are skipped, though earlier parsers have already run.
                jsonexception.printStackTrace();
            }
        }
    }
}
