/*
 * Parses a per-city server reply that says which vehicle identifiers the city needs. It stores the
 * frame and engine digit counts on the activity and caches them as a comma-joined string in shared
 * preferences under the city key. It then rebuilds the city views. The cached string holds a
 * support flag, the frame count, the engine count, the city name and the city code. A failed reply
 * caches flag 0 with the city key in the name slot, and initCityViews still runs after a blank
 * result or a JSON error.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CarInfoCallback implements ResultCallback {
	final WeiZhangCheLiangNewJiLuActivity activity;
	
	private final String cityKey;

	CarInfoCallback(WeiZhangCheLiangNewJiLuActivity activity, String cityKey) {
		this.activity = activity;
		this.cityKey = cityKey;
	}

	@Override
	public void onResult(String result) {
		if (!StringUtils2.isNullOrPlaceholder(result)) {
			
			try {
				JSONObject root = new JSONObject(result);

				if (root.getInt("code") == 0 && root.has("data")) {
					JSONObject jsonObject = root.getJSONObject("data");
					String cityCode = "";
					String cityName = "";
					if (jsonObject.has("city_code")) {
						cityCode = jsonObject.getString("city_code");
					}

					if (jsonObject.has("city_name")) {
						cityName = jsonObject.getString("city_name");
					}

					if (jsonObject.has("classa")) {
						int frameFlag = jsonObject.getInt("classa");
						// A classa value of 1 takes the count from classno, and any other value
						// stores "-1". If classa is absent, the activity's previous count is kept
						// and cached.
						if (frameFlag == 1) {
							if (jsonObject.has("classno")) {
								activity.frameDigitCount = jsonObject
										.getString("classno");
							}
							
						} else {
							activity.frameDigitCount = "-1";
						}
					}
					
					if (jsonObject.has("engine")) {
						int engineFlag = jsonObject.getInt("engine");
						if (engineFlag == 1) {
							if (jsonObject.has("engineno")) {
								activity.engineDigitCount = jsonObject
										.getString("engineno");
							}
							
						} else {
							activity.engineDigitCount = "-1";
						}
					}
					
					SharedPreferences.Editor editor = activity.getSharedPreferences(CacheKeys.weiZhangTiShiKey,
							Context.MODE_PRIVATE).edit();
					// For example, with frameDigitCount 6 and engineDigitCount -1 the stored value
					// is "1,6,-1," followed by the city name, a comma and the city code.
					editor.putString(cityKey, "1,"
							+ activity.frameDigitCount
							+ ","
							+ activity.engineDigitCount + ","
							+ cityName + "," + cityCode);
					editor.commit();
				} else {
					SharedPreferences.Editor editor = activity.getSharedPreferences(CacheKeys.weiZhangTiShiKey,
							Context.MODE_PRIVATE).edit();
					// The -1 entries carry a trailing space, so a reader that splits on commas
					// gets "-1 " and must trim before parsing.
					editor.putString(cityKey, "0,-1 ,-1 ,"
							+ cityKey + ",");
					editor.commit();
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		
		activity.initCityViews();
	}

}
