/*
 * Receives the shop list for the map, turns each shop into a key/value map and hands the
 * accumulated list to the activity for display.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi;

import com.quadevik.dto.newactivity.javabean.ActivityShopMap;
import com.quadevik.dto.newactivity.responseDto.ActivityShopMapResponseDto;
import com.quadevik.cache.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 把返回的商家列表转成地图数据后显示
 */
class ShopMapCallback extends HttpRequest<ActivityShopMapResponseDto> {
	final HuoDongDiTuMoShiActivity activity;
	
	ShopMapCallback(HuoDongDiTuMoShiActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onResult(int totalCount, ActivityShopMapResponseDto content) {
		if (content != null) {
			// Entries are appended to activity.mapDataList without clearing it, so with 2 entries
			// already there and 3 shops returned, 5 are shown.
			for (int i = 0; i < content.getList().size(); i++) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("distence", ((ActivityShopMap) content.getList().get(i)).getDistence());
				item.put("latitude", ((ActivityShopMap) content.getList().get(i)).getLatitude());
				item.put("longitude", ((ActivityShopMap) content.getList().get(i)).getLongitude());
				item.put("popularity", ((ActivityShopMap) content.getList().get(i)).getPopularity());
				item.put("shopId", ((ActivityShopMap) content.getList().get(i)).getShopId());
				item.put("shopName", ((ActivityShopMap) content.getList().get(i)).getShopName());
				activity.mapDataList.add(item);
			}
		}
		// This runs even when content is null, and then redisplays whatever the list already
		// holds.
		activity.showShops(activity.mapDataList);
	}
}
