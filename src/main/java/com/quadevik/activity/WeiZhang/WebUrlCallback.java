/*
 * Stores the web query URL for one city in the activity's cityUrlMap, then rebuilds the city
 * views. A blank reply, a non-zero code, missing data or a JSON error each store an empty string,
 * so the key is present after every reply. A code-0 reply whose data lacks url throws in getString
 * and is caught the same way.
 */
package com.quadevik.activity.WeiZhang;

import org.json.JSONException;
import org.json.JSONObject;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

class WebUrlCallback implements ResultCallback {
	final WeiZhangCheLiangNewJiLuActivity activity;

	private final String cityKey;

	WebUrlCallback(WeiZhangCheLiangNewJiLuActivity activity, String cityKey) {
		this.activity = activity;
		this.cityKey = cityKey;
	}

	@Override
	public void onResult(String result) {
		if (StringUtils2.isNullOrPlaceholder(result)) {
			activity.cityUrlMap.put(cityKey, "");
			LogUtils.logDebug(
					"WeiZhangCheLiangNewJiLuActivity",
					"myGetWeiZhangWebUrl()【result == null】:mMapWebUrl = "
							+ activity.cityUrlMap + ";");
		} else {
			try {
				JSONObject root = new JSONObject(result);
				if (root.getInt("code") == 0 && root.has("data")) {
					JSONObject data = root.getJSONObject("data");
					String url = data.getString("url");
					activity.cityUrlMap.put(cityKey,url);
				} else {
					activity.cityUrlMap.put(cityKey,"");
				}
			} catch (JSONException e) {
				activity.cityUrlMap.put(cityKey,"");
				e.printStackTrace();
			}
		}

		activity.initCityViews();
	}
}
