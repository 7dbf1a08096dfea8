/*
 * Handles the server reply for one page of car-wash orders. It stops both refresh indicators,
 * parses the "data" array through the fragment, then fills or extends the adapter and advances
 * fragment.currentPage. An empty reply, a reply without "data", or JSON that fails to parse shows
 * the empty view instead.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import com.quadevik.activity.paonanxiche.order.OrderDetailModel;
import com.quadevik.net.ResultCallback;

import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WashCarOrderCallback implements ResultCallback {

	final WashCarFragment fragment;

	WashCarOrderCallback(WashCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {

		// Both completions run before any checks, so the pull indicators stop on every outcome,
		// including the early return and the JSON error path.
		fragment.refreshListView.onPullDownRefreshComplete();
		fragment.refreshListView.onPullUpRefreshComplete();

		if (StringUtils2.isEmpty(result)) {
			fragment.showEmptyView();
			ToastUtils.showToast("订单请求失败");
			return;
		}

		try {
			JSONObject mainJson = new JSONObject(result);
			if (mainJson.has("data")) {
				JSONArray jsonArray = mainJson.getJSONArray("data");
				List<OrderDetailModel> orderModelList = fragment.parseOrders(jsonArray);

				// An empty page after page 1 leaves the list and currentPage as they are, so the
				// next pull-up asks for that same page again.
				if (orderModelList == null || orderModelList.size() <= 0) {
					if (fragment.currentPage == 1) {
						fragment.showEmptyView();
					}
				} else {
					if (fragment.currentPage == 1) {
						// Page 1 replaces the list. Later pages go through appendOrders.
						fragment.adapter.setOrders(orderModelList);
					} else {
						fragment.adapter.appendOrders(orderModelList);
					}
					// The page only advances after a non-empty page. For example, after page 1
					// loads, currentPage becomes 2 and the next pull-up requests page 2.
					fragment.currentPage = fragment.currentPage + 1;
				}
			} else {
				fragment.showEmptyView();
			}

		} catch (JSONException ex) {
			fragment.showEmptyView();
			ex.printStackTrace();
		}

	}

}
