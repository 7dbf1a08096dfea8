/*
 * Tapping any marker calls showInfoWindow on the activity and returns true, whichever marker was
 * tapped.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class ShopMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	
	ShopMarkerClickListener(ShopDetailActivity localShopDetailActivity) {
		activity = localShopDetailActivity;
	}
	@Override
	public boolean onMarkerClick(Marker arg0) {
		activity.showInfoWindow();
		return true;
	}
	
	final ShopDetailActivity activity;
}
