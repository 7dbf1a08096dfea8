/*
 * Moves the map camera back to the user's position. It sets the stored location data on the map,
 * animates to its latitude and longitude, then issues a second animation to zoom level 18.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图定位监听
 */
class MapLocateClickListener implements View.OnClickListener{

	private final JiuYuanFaSongMapActivity activity;
	
	MapLocateClickListener(JiuYuanFaSongMapActivity parent)
	{
		this.activity = parent;
	}
	
	@Override
	public void onClick(View arg0) 
	{
		// activity.myLocationData must already be set when the button is clicked; its latitude and
		// longitude are read here.
		LatLng ll = new LatLng(activity.myLocationData.latitude, activity.myLocationData.longitude);
		activity.baiduMap.setMyLocationData(activity.myLocationData);// 设置定位数据 
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
		activity.baiduMap.animateMapStatus(msu);
		//更新缩放级别;
		msu = MapStatusUpdateFactory.zoomTo(18f);
		activity.baiduMap.animateMapStatus(msu);
	}

}
