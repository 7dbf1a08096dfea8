/*
 * Background HTTP task that fetches the current shop's activity list for a ShopInfoPopup. On code
 * 0 it refills the popup's items from the response's data array. It then lets the popup redraw its
 * two product slots and open its window at the current item's coordinates.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi;

import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求商家活动列表并刷新弹出窗口
 */
class NearbyShopRequest extends BaseHttpTask {
	final ShopInfoPopup popup;
	
	/**
	 * 创建一个新的实例 NearbyShopRequest.
	 * @param popup
	 * @param context
	 * @param url
	 * @param params
	 * @param isNeedDialog
	 */
	NearbyShopRequest(ShopInfoPopup popup, Context context, String url, Map<String, Object> params, boolean isNeedDialog) {
		super(context, url, params, isNeedDialog);
		this.popup = popup;
	}
	
	@Override
	protected void onResult(String result) {
		// A null or placeholder response only shows a toast, and the popup keeps its previous
		// items.
		if (StringUtils2.isNullOrPlaceholder(result)) {
			ToastUtils.showToast("获取周边洗车店失败，请重试！");
		} else {
			try {
				JSONObject resultJson = new JSONObject(result);
				switch (resultJson.getInt("code")) {
				case 0:
					JSONArray data_JsonArray = resultJson.getJSONArray("data");					
					// Cleared so that items holds only this response's entries, in array order.
					if (popup.items.size() != 0)
						popup.items.clear();					
					for (int i = 0; i < data_JsonArray.length(); i++) {
						JSONObject json1 = data_JsonArray.getJSONObject(i);
						Map<String, Object> map = new HashMap<String, Object>();
						// Only keys present in the entry are copied, so later readers check
						// containsKey before they use a value.
						if (json1.has("address")) {
							map.put("address", json1.get("address"));
						}
						if (json1.has("title")) {
							map.put("title", json1.get("title"));
						}
						if (json1.has("popularity")) {
							map.put("popularity", json1.get("popularity"));
						}
						if (json1.has("info")) {
							map.put("info", json1.get("info"));
						}
						if (json1.has("id")) {
							map.put("id", json1.get("id"));
						}
						if (json1.has("origPrice")) {
							map.put("origPrice", json1.get("origPrice"));
						}
						if (json1.has("phone")) {
							map.put("phone", json1.get("phone"));
						}
						if (json1.has("price")) {
							map.put("price", json1.get("price"));
						}
						if (json1.has("pic")) {
							map.put("pic", json1.get("pic"));
						}
						if (json1.has("serviceType")) {
							map.put("serviceType", json1.get("serviceType"));
						}
						popup.items.add(map);
					}
					// The redraw runs before the window is shown, so the popup view already
					// carries the new titles and prices.
					popup.refreshPopup();
					popup.showInfoWindow(popup.curItem.getmStrLatitude(), popup.curItem.getmStrLongitude());
					break;
				// Codes other than 0 leave items and the popup unchanged.
				case 888:
					LogUtils.logDebugFor(this, "code = 888");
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
