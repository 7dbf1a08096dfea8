/*
 * Opens the web violation query for the selected city in WebViewActivity, using the URL cached in
 * cityUrlMap for the city at selectedIndex. Before that it reads the city's cached support string
 * from shared preferences and logs its first field. That value has no effect on what is opened.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.quadevik.activity.WebView.WebViewActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.CacheKeys;

class ViolationQueryListener implements View.OnClickListener {
	final WeiZhangCheLiangNewJiLuActivity activity;

	ViolationQueryListener(WeiZhangCheLiangNewJiLuActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		SharedPreferences sp = activity.getSharedPreferences(CacheKeys.weiZhangTiShiKey,
				Context.MODE_PRIVATE);
		// The cached value is the comma-joined string written by CarInfoCallback. values[0] is
		// trimmed before Integer.valueOf, which throws NumberFormatException if the field is not
		// numeric.
		if (sp.contains(activity.selectedCity)) {
			// value=[isShowText,有无车架号,有无发动机号,城市名，区号]
			String value = "";
			value = sp.getString(activity.selectedCity, "");
			if (!StringUtils2.isNullOrPlaceholder(value)
					&& value.contains(",")) {
				String[] values = value.split(",");
				if (!StringUtils2.isNullOrPlaceholder(values[0])) {
					LogUtils.logDebug("12345",
							"是否支持：" + values[0]);
					int iShow = Integer.valueOf(values[0].trim())
							.intValue();
					LogUtils.logDebug(
							"WeiZhangCheLiangNewJiLuActivity",
							"该城市是否支持：" + activity.selectedCity + "=" + iShow);
				}
			}
		}
		
		// The URL key is the cityList entry at selectedIndex, while the City extra uses
		// selectedCity. The URL is an empty string when WebUrlCallback recorded a failed lookup
		// for that city.
		String url = activity.cityUrlMap.get(activity.cityList.get(activity.selectedIndex));
		
		Intent intent = new Intent(activity.context,
				WebViewActivity.class);
		// 界面之间传值
		intent.putExtra("Url", url);
		intent.putExtra("City", activity.selectedCity);
		intent.putExtra("Title", "违章查询");
		// 启动子Activity
		activity.startActivity(intent);
	}
}
