/*
 * Use-button handler for a row that has number and shopId fields. It sets AppConstants.count from
 * activityId and opens a UseOrderRequest with number as the order id.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.view.View;

import com.quadevik.Application.AppConstants;

class UseOrderListener implements View.OnClickListener {

	private final int position;
	final TicketAdapter adapter;

	UseOrderListener(TicketAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.dataList.size() <= position) {
			return;
		}

		// Rows missing number or shopId are ignored.
		if (adapter.dataList.size() <= position
				|| !adapter.dataList.get(position).containsKey("number")
				|| !adapter.dataList.get(position).containsKey("shopId")) {
			return;
		}

		String orderId = adapter.dataList.get(position).get("number").toString();
		String shopId = adapter.dataList.get(position).get("shopId").toString();

		if ("-1".equals(adapter.dataList.get(position).get("activityId").toString())) {
			AppConstants.count = 1;
		} else {
			AppConstants.count = 0;
		}

		// On success the request calls back through this listener's adapter to reload the list.
		new UseOrderRequest(this, adapter.context, orderId, shopId);
	}
}
