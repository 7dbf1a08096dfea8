/*
 * Handles the reply for one page of orders. It appends the page's rows to fragment.orders, hands
 * them to the adapter and builds one selection-state entry per row in fragment.items for the
 * adapter's orderList. It then sets the delete button's visibility from the edit mode and the
 * current tab's orderStatus. Empty replies, non-zero codes and JSON errors all end in the
 * failed-request empty view.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LoadOrderListTask extends BaseHttpTask {
	final TicketFragment fragment;

	LoadOrderListTask(TicketFragment fragment, Context context, String url,
			Map<String, Object> params, boolean isShowProgress) {
		super(context, url, params, isShowProgress);
		this.fragment = fragment;
	}

	@Override
	protected void onResult(String result) {
		// A reply without a code field keeps -1 and falls to the default branch, showing the
		// failed-request view.
		int code = -1;

		LogUtils.logDebugFor(this, "NewActivity_Order_List——result = " + result + ";");

		// Even on an empty reply the adapter is given the current orders before the error view is
		// shown.
		if (StringUtils2.isNullOrPlaceholder(result)) {
			fragment.adapter.setData(fragment.orders);
			fragment.showEmptyView(R.string.str_request_network_failed, true);
		} else {
			try {
				JSONObject strResult = new JSONObject(result);

				if (strResult.has("code")) {
					code = strResult.getInt("code");
				}

				switch (code) {
				case 0:

					JSONObject data = new JSONObject();

					if (strResult.has("data")) {
						data = strResult.getJSONObject("data");
					}

					// Holds only this page's rows, while fragment.orders keeps the rows from every
					// page loaded so far.
					ArrayList<Map<String, Object>> map = new ArrayList<Map<String, Object>>();

					if (data.has("list")) {
						fragment.orders = JsonUtils.appendJsonArray(data.getJSONArray("list")
								.toString(), fragment.orders);
						map = JsonUtils.appendJsonArray(data.getJSONArray("list")
								.toString(), map);
					}

					LogUtils.logDebugFor(this, "mListData.size() = " + fragment.orders.size() + ";");

					// On the all-orders tab (999) an empty result shows the empty view instead of
					// calling setData; other tabs always call setData.
					if (fragment.orderStatus == 999) {
						if (fragment.orders == null || fragment.orders.size() == 0) {
							fragment.showEmptyView(
									R.string.str_dingdan_request_list_empty, false);
						} else {
							fragment.adapter.setData(fragment.orders);
						}
					} else {
						fragment.adapter.setData(fragment.orders);
					}

					// With no orders at all, the delete button is shown, the empty view appears
					// and the selection entries are not built.
					if (fragment.orders == null || fragment.orders.size() == 0) {
						fragment.setDeleteButtonVisible(true);
						fragment.showEmptyView(
								R.string.str_dingdan_request_list_empty, false);
						break;
					}

					for (int i = 0; i < map.size(); i++) {
						Map<String, Object> statusMap = new HashMap<String, Object>();
						statusMap.put("id", map.get(i).get("bid").toString());
						statusMap.put("isSelected", false);

						// -3 marks a row without useStatus; only a useStatus of 0 gives isKeYong
						// 0, so "4" or a missing value both give 1.
						int tempStatus = -3;
						if (map.get(i).containsKey("useStatus")) {
							tempStatus = Integer.valueOf(map.get(i)
									.get("useStatus").toString());
						}

						if (0 == tempStatus)
							statusMap.put("isKeYong", 0);
						else
							statusMap.put("isKeYong", 1);
						// Entries are appended in the page's row order, after any entries from
						// earlier pages.
						fragment.items.add(statusMap);
					}
					map.clear();

					LogUtils.logDebugFor(this, "list.size() = " + fragment.items.size() + ";");
					fragment.adapter.setOrderList(fragment.items);

					fragment.adapter.notifyDataSetChanged();

					// The delete button follows the edit mode, except on the orderStatus 0 tab,
					// where it is always shown.
					if (fragment.isEditing) {
						fragment.setDeleteButtonVisible(true);
					} else {
						fragment.setDeleteButtonVisible(false);
					}
					if (fragment.orderStatus == 0) {
						fragment.setDeleteButtonVisible(true);
					}
					break;
				default:
					fragment.showEmptyView(R.string.str_request_network_failed, true);
					break;
				}
			} catch (JSONException e) {
				// A JSON error here is logged and shown as a failed request.
				e.printStackTrace();
				fragment.showEmptyView(R.string.str_request_network_failed, true);
			}
		}
	}
}
