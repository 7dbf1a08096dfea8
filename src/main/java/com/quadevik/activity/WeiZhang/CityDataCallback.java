/*
 * Reads the city-info reply for the violation detail screen. On code 0 it copies the city code,
 * the city name and the chassis and engine requirements into the activity, then asks it to check
 * the car info. On any other code it shows a city popup with the reply's url, if one is given.
 * Empty replies, or replies without code, produce a failure toast.
 */
package com.quadevik.activity.WeiZhang;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;
import com.quadevik.popupwindow.WeizhangCityPopup;

import org.json.JSONException;
import org.json.JSONObject;

class CityDataCallback implements ResultCallback {
    final ShowWeiZhangXiangQingActivity activity;

    CityDataCallback(ShowWeiZhangXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final String msg) {
        if (StringUtils2.isNullOrPlaceholder(msg)) {
            ToastUtils.showToast("城市数据获取失败");
        } else {
            try {
                JSONObject rootObj = new JSONObject(msg);
                if (!rootObj.has("code")) {
                    ToastUtils.showToast("城市数据获取失败");
                } else {
                    int code = rootObj.getInt("code");
                    // data is read before code is checked, so a reply lacking it throws
                    // JSONException, which is only printed below with no toast.
                    JSONObject dataObj = rootObj.getJSONObject("data");
                    if (code == 0) {
                        if (dataObj.has("city_code")) {
                            activity.cityCode = dataObj.getString("city_code");
                        }
                        if (dataObj.has("city_name")) {
                            activity.selectedCity = dataObj.getString("city_name");
                        }
                        // A length is only read when its matching flag is 1. With classa 0,
                        // chassisLength keeps its earlier value, and the engine fields work the
                        // same way.
                        if (dataObj.has("classa")) {
                            activity.chassisRequired = dataObj.getInt("classa");
                            if (activity.chassisRequired == 1 && dataObj.has("classno")) {
                                activity.chassisLength = dataObj.getInt("classno");
                            }
                        }
                        if (dataObj.has("engine")) {
                            activity.engineRequired = dataObj.getInt("engine");
                            if (activity.engineRequired == 1 && dataObj.has("engineno")) {
                                activity.engineLength = dataObj.getInt("engineno");
                            }
                        }
                        // Only code 0 goes on to checkCarInfoForQuery.
                        activity.checkCarInfoForQuery();
                    } else {
                        String url = null;
                        if (dataObj.has("url")) {
                            url = dataObj.getString("url");
                        }
                        if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(url)) {
                            // The popup is created once with a null second argument and reused on
                            // later failures. It is shown over rootView with the current
                            // selectedCity.
                            if (activity.commonPopup == null) {
                                activity.commonPopup = new WeizhangCityPopup(activity.context, null);
                            }
                            activity.commonPopup.show(activity.rootView, activity.selectedCity, url);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
