/*
 * Location overlay that remembers a label, a point and a list index, and hands them to subclass
 * code when tapped.
 */
package com.quadevik.map;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract class MyBDLocationOverlay extends MyLocationOverlay {
	
	/**
	 * 点击时传给touchPop的数据
	 */
	private String mStrLocationInfo = null;
	private GeoPoint mGeoPoint = null;
	private int position = 0;

     /**
      * position goes back unchanged to touchPop, which lets one handler tell the markers apart.
      */
     public MyBDLocationOverlay(MapView mapView, String strLocationInfo, GeoPoint geoPoint, int i){
         super(mapView);
         mStrLocationInfo = strLocationInfo;
		mGeoPoint = geoPoint;
		position = i;
	}
     
	/**
	 * Returns true so the tap counts as handled once touchPop has run.
	 */
	@Override
	protected boolean dispatchTap() {
		touchPop(mStrLocationInfo, mGeoPoint, position);
		return true;
	}

	/**
	 * 处理弹出泡泡事件，提供三个可用参数，便于区分是哪个泡泡
	 */
	public abstract void touchPop(String strLocationInfo, GeoPoint geoPoint, int position);

}
