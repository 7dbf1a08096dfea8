/*
 * Fills the activity's city list from a JSON reply. On code 0 it appends a 全市 row followed by one
 * row per name in data, then builds the list on first use or refreshes the existing adapter.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.model.ValueModel;
import com.quadevik.net.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BrandListCallback implements ResultCallback {
	final ShangJiaLieBiaoActivity activity;

	BrandListCallback(ShangJiaLieBiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String jsonData) {
		if (!StringUtils2.isNullOrPlaceholder(jsonData)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				int statusResult = jsonObject.getInt("code");
				ValueModel tmpValueModel = null;
				switch (statusResult) {
				case 0:
					JSONArray tmpArray = jsonObject.getJSONArray("data");
					tmpValueModel = new ValueModel("全市");
					// cityItems is appended to, not cleared, so each successful reply adds its
					// rows after any already there.
					activity.cityItems.add(tmpValueModel);
					for (int i = 0; i < tmpArray.length(); i++) {
						JSONObject data = tmpArray.getJSONObject(i);
						tmpValueModel = new ValueModel(data.getString("name"));
						// A malformed entry throws after earlier rows were added, and the adapter
						// is then not touched.
						activity.cityItems.add(tmpValueModel);
					}
					if (activity.cityAdapter == null) {
						activity.setupCityList();
					} else {
						activity.cityAdapter.notifyDataSetChanged();
					}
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
