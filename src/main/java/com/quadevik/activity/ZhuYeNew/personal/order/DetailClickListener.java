/*
 * Handles a tap on an order row, and its behaviour depends on the adapter's selectable flag. In
 * normal mode it opens the order detail screen with whichever fields the row map contains. In
 * selection mode it flips the row's isSelected entry in the adapter's orderList and swaps the
 * row's select icon to match.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.content.Intent;
import android.view.View;

import com.quadevik.Application.AppConstants;
import com.quadevik.activity.DingDanXiangQing.DingDanXiangQingItemActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.util.HashMap;
import java.util.Map;

class DetailClickListener implements View.OnClickListener {
	private final int position;
	final TicketAdapter adapter;

	DetailClickListener(TicketAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		// A position past the end of dataList, such as from a view bound before the list shrank,
		// is ignored.
		if (adapter.dataList.size() <= position) {
			return;
		}

		Intent intent;
		if (adapter.selectable) {
			Map<String, Object> map = adapter.dataList.get(position);
			// A row without pic is split from an empty string, and entry 0 of that map becomes the
			// image extra.
			Map<Integer, String> tempMap = StringUtils2.splitToMap(map
					.containsKey("pic") ? map.get("pic").toString() : "");
			LogUtils.logDebugFor(this, "position：" + position + "、tempMap.get(0):"
					+ tempMap.get(0) + ";");

			intent = new Intent(adapter.context,
					DingDanXiangQingItemActivity.class);
			intent.putExtra("pic", tempMap.get(0));	// 图片

			// Each extra is added only when its key is present, so the detail screen receives just
			// the fields the row has.
			if(map.containsKey("runningId"))
				intent.putExtra("runningId", map.get("runningId").toString()); // 流水号
			
			if (map.containsKey("bid"))
				intent.putExtra("orderId", map.get("bid").toString()); // 订单号
			if(map.containsKey("orderName"))
				intent.putExtra("orderName", map.get("orderName").toString()); // 订单名称

			if(map.containsKey("shopId"))
				intent.putExtra("shopId", map.get("shopId").toString()); // 店铺id
			if(map.containsKey("activityId"))
				intent.putExtra("activityId", map.get("activityId").toString()); // 活动id
			if(map.containsKey("serviceId"))
				intent.putExtra("serviceId", map.get("serviceId").toString()); // 服务id

			// Count becomes 1 only when activityId exists and is exactly "-1"; a missing
			// activityId or any other value gives 0.
			if (map.containsKey("activityId")
					&& "-1".equals(map.get("activityId").toString())) {
				AppConstants.count = 1;
			} else {
				AppConstants.count = 0;
			}

			// Request code 1001 is the same value the adapter keeps as REQUEST_DETAIL.
			adapter.activity.startActivityForResult(intent, 1001);
		} else {
			// The cast unboxes isSelected, so the orderList entry at this position must hold a
			// Boolean under that key.
			if((Boolean) adapter.orderList.get(position).get("isSelected")) {
				adapter.holders.get(position).selectButton.setImageDrawable(adapter.unselectedIcon);
				
				// A new map replaces the entry, copying id and isKeYong, so only the isSelected
				// flag changes.
				Map<String, Object> statusMap = new HashMap<String, Object>();

				statusMap.put("id", adapter.orderList.get(position).get("id"));
				statusMap.put("isSelected", false);
				statusMap.put("isKeYong", adapter.orderList.get(position).get("isKeYong"));
				//取消选中该订单
				adapter.orderList.set(position, statusMap);
			} else {
				adapter.holders.get(position).selectButton.setImageDrawable(adapter.selectedIcon);

				Map<String, Object> statusMap = new HashMap<String, Object>();

				statusMap.put("id", adapter.orderList.get(position).get("id"));
				statusMap.put("isSelected", true);
				statusMap.put("isKeYong", adapter.orderList.get(position).get("isKeYong"));
				//选中该订单
				adapter.orderList.set(position, statusMap);
			}
		}
	}
}
