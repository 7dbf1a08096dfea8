/*
 * Reads a JSON reply of shops for the advertisement gallery. On code 0 with a data array, it
 * appends one ActivityShop per entry to adItems and then sets up the gallery.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.model.ActivityShop;
import com.quadevik.net.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopListCallback implements ResultCallback {
	final ShangJiaLieBiaoActivity activity;

	ShopListCallback(ShangJiaLieBiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String jsonData) {
		if (!StringUtils2.isNullOrPlaceholder(jsonData)) {
			// Json解析
			try {
				JSONObject jsonObjectTotal = new JSONObject(jsonData);
				int statusResult = jsonObjectTotal.getInt("code");
				ActivityShop tmpActivityShop = null;
				switch (statusResult) {
				case 0:
					// 0成功
					if (jsonObjectTotal.has("data")) {
						JSONArray dateArray = jsonObjectTotal.getJSONArray("data");
						for (int i = 0; i < dateArray.length(); i++) {
							// Each entry needs all six string fields. A missing one throws, which
							// leaves earlier entries in adItems and skips setupAdvGallery.
							JSONObject dataItem = dateArray.getJSONObject(i);
							tmpActivityShop = new ActivityShop();
							tmpActivityShop.setId(dataItem.getString("id"));
							tmpActivityShop.setShopId(dataItem.getString("shopId"));
							tmpActivityShop.setActivityName(dataItem.getString("activityName"));
							tmpActivityShop.setShopName(dataItem.getString("shopName"));
							tmpActivityShop.setPrice(dataItem.getString("price"));
							tmpActivityShop.setOrigPrice(dataItem.getString("origPrice"));
							// adItems is appended to, not cleared, so repeated replies accumulate.
							activity.adItems.add(tmpActivityShop);
						}
						activity.setupAdvGallery();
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
