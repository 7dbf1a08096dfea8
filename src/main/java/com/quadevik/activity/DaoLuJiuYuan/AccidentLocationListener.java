/*
 * Turns location-service callbacks for the accident report screen into updates on
 * ShiGuFaSongActivity fields, then signals the screen by sending a message code to
 * activity.resultCallback. onStop sends 500. onPoiReceived builds MyLocationData and shows it on
 * the map, recentring only when a flag asks for it. It then keeps the address text after the
 * province, stores the coordinates and sends 501 last. onStart and onLocationReceived do nothing.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.LocationObserver;

/**
 * 地址定位成功监听
 */
class AccidentLocationListener implements LocationObserver{

	private final ShiGuFaSongActivity activity;
	
	AccidentLocationListener(ShiGuFaSongActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onStart() 
	{
		
	}

	@Override
	public void onStop() 
	{
		activity.resultCallback.sendEmptyMessage(500);
	}

	@Override
	public void onLocationReceived(BDLocation location) 
	{
	}

	@Override
	public void onPoiReceived(BDLocation location) 
	{
		activity.locationData = new MyLocationData.Builder()
		.accuracy(location.getRadius())
		.direction(location.getDirection())// 此处设置开发者获取到的方向信息，顺时针0-360
		.latitude(location.getLatitude())
		.longitude(location.getLongitude())
		.build();
		activity.baiduMap.setMyLocationData(activity.locationData);// 设置定位数据 
		
		// 更新地图状态
		if(activity.isUploading || activity.isEnabled){
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(activity.locationData.latitude, activity.locationData.longitude));
			activity.baiduMap.animateMapStatus(msu);
			activity.isUploading = false;
		}
		activity.isEnabled = false;
		LogUtils.logDebug(activity.TAG, "location:" + location);

		if (location.getAddrStr() != null && location.getAddrStr().length() > 0)
		{
			String address = location.getAddrStr();
			// If there is no "省", indexOf gives -1 and substring(0) keeps the whole address;
			// "XX省YY市" becomes "YY市".
			int index = address.indexOf("省");
			activity.pendingLocation = address.substring(index+1, address.length());
		}
		
		activity.latitude = location.getLatitude();
		activity.longitude = location.getLongitude();
		// Sent after pendingLocation, latitude and longitude are written, so whoever handles 501
		// reads the new values.
		activity.resultCallback.sendEmptyMessage(501);
	}

}
