/*
 * Opens a shop popup when a map marker is tapped, using the marker's z-index as the position of
 * its item in activity.overlayItems.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

/**
 * 点击地图标记时弹出该商家的活动信息
 */
class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final HuoDongDiTuMoShiActivity activity;
	
	MarkerClickListener(HuoDongDiTuMoShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		ShopInfoPopup shopInfoPopup = new ShopInfoPopup(activity.baiduMap);
		shopInfoPopup.show(activity.context, activity.serviceType);
		MyHuoDongOverLayItem mCurItem = activity.overlayItems.get(marker
				.getZIndex());
		// The item's coordinates are replaced by the marker's, and the popup later parses them to
		// place its window.
		mCurItem.setmStrLatitude(String.valueOf(marker.getPosition().latitude));
		mCurItem.setmStrLongitude(String.valueOf(marker.getPosition().longitude));
		shopInfoPopup.showItem(activity.overlayItems.get(marker.getZIndex()));
		return true;
	}
}
