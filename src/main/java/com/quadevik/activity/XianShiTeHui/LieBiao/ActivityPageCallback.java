/*
 * Parses a JSON reply and, when its code is 0, passes the whole object to the activity's
 * handleShopListResponse with 0 as the second argument; any other code is ignored.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityPageCallback implements ResultCallback {
	final ShangJiaLieBiaoActivity activity;

	ActivityPageCallback(ShangJiaLieBiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String jsonData) {
		// 数据解析:如果不为空
		if (!StringUtils2.isNullOrPlaceholder(jsonData)) {
			// Json解析
			try {
				JSONObject jsonObjectTotal = new JSONObject(jsonData);
				// A reply without an integer code throws JSONException, which is only printed.
				int statusResult = jsonObjectTotal.getInt("code");
				switch (statusResult) {
				case 0:
					activity.handleShopListResponse(jsonObjectTotal, 0);
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
