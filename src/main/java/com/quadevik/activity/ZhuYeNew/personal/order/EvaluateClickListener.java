/*
 * Opens the order review screen for a row, passing its first picture and the order, shop, activity
 * and service fields. It sets AppConstants.count from activityId and starts the screen with
 * request code 1.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.content.Intent;
import android.view.View;

import com.quadevik.Application.AppConstants;
import com.quadevik.activity.DingDanPingJia.DingDanPingJiaActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.util.Map;

class EvaluateClickListener implements View.OnClickListener {
	final TicketAdapter adapter;
	private final int position;

	EvaluateClickListener(TicketAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 评价订单
		Map<Integer, String> tempMap;
		// Taps on a position past the end of dataList do nothing.
		if (adapter.dataList.size() > position) {
			// Unlike the detail listener, pic, bid, orderName, shopId, activityId and serviceId
			// are read without containsKey checks, so each must be present in the row.
			tempMap = StringUtils2.splitToMap(adapter.dataList.get(position)
					.get("pic").toString());
			LogUtils.logDebugFor(this, "position：" + position + "、tempMap.get(0):"
					+ tempMap.get(0) + ";");

			Intent intent = new Intent(adapter.context,
					DingDanPingJiaActivity.class);
			intent.putExtra("pic", tempMap.get(0));
			intent.putExtra("orderId", adapter.dataList.get(position).get("bid")
					.toString());
			intent.putExtra("orderName", adapter.dataList.get(position).get("orderName")
					.toString());
			intent.putExtra("shopId", adapter.dataList.get(position).get("shopId")
					.toString());
			intent.putExtra("activityId", adapter.dataList.get(position)
					.get("activityId").toString());
			intent.putExtra("serviceId", adapter.dataList.get(position)
					.get("serviceId").toString());

			// Same rule as the detail tap: count is 1 only for an activityId of "-1", otherwise 0.
			if ("-1".equals(adapter.dataList.get(position).get("activityId")
					.toString())) {
				AppConstants.count = 1;
			} else {
				AppConstants.count = 0;
			}
			adapter.activity.startActivityForResult(intent, 1);
		}
	}
}
