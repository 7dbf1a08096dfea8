/*
 * Handles the shop-list reply. It closes the loading dialog if one is showing, then shows the
 * network-failure state for an empty reply. For code 0 it switches the list mode and parses either
 * the nearest-shop list or the sorted list, depending on listType.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONObject;

class ShopListRequest extends BaseHttpTask {

	final ShangJiaFuWuLieBiaoActivity activity;

	ShopListRequest(ShangJiaFuWuLieBiaoActivity activity,Context context, String url,
			Map<String, Object> mParams,
			boolean isShowProgressDialog) {
		super(context, url, mParams, isShowProgressDialog);
		this.activity = activity;
	}

	@Override
	protected void onResult(String result) {
		if (activity.showLoading && activity.loadingDialog != null
				&& activity.loadingDialog.isShowing()) {
			// showLoading is cleared only when the dialog is actually showing.
			activity.showLoading = false;
			activity.loadingDialog.cancel();
		}

		if (StringUtils2.isNullOrPlaceholder(result)) {
			activity.showEmptyState(R.string.str_request_network_failed, true);
		} else {
			// 解析数据
			try {
				JSONObject object = new JSONObject(result);
				if (object.has("code")) {
					int code = object.getInt("code");
					// Codes other than 0, and replies with no code field, fall through with no
					// change to the UI.
					switch (code) {
					case 0:// 执行成功
						activity.switchListMode();
						// listType 1 is the value SortMenuListener sets for "离我最近"; types 2 to 5
						// take the other branch.
						if (activity.listType == 1) {
							// 解析获取离我最近的商家
							activity.parseShopList(object);
						} else {
							// 根据排序请求数据
							activity.parseFilteredList(object);
						}
					}
				}
			} catch (Exception e) {
				// Any exception raised while parsing, not just JSON errors, shows the failure
				// state.
				activity.showEmptyState(R.string.str_request_network_failed, true);
				e.printStackTrace();
			}

		}

	}
}
