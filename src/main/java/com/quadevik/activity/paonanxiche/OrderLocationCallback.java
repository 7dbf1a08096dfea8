/*
 * Receives a Baidu location fix for the order screen and writes it into the activity's shared
 * location record. It always clears the locating state and stamps the end time first; a null fix
 * sets status 1, shows a retry message and resets the price view, while a real fix sets status 0,
 * copies province, city, district, address and coordinates, then calls onLocationReady.
 */
package com.quadevik.activity.paonanxiche;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.quadevik.ToolUtils.DateUtils;
import com.quadevik.activity.paonanxiche.location.OnLocationReceivedListener;

class OrderLocationCallback implements OnLocationReceivedListener {
	final OrderActivity activity;

	OrderLocationCallback(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location, LocationClient mLocationClient) {
		activity.hideLocatingState();
		// 获取定位结束的时间
		activity.location.setLocEndTime(DateUtils.nowTimestamp());
		if (location == null) {
			activity.location.setLocStatus("1");// 定位失败
			activity.carPositionText.setText("定位失败，请重新定位");
			activity.resetPriceView();
		} else {
			activity.location.setLocStatus("0");// 定位成功
			activity.location.setProvinceName(location.getProvince());// 获取省名
			activity.location.setCityName(location.getCity());// 获取市名
			activity.location.setAreaName(location.getDistrict());// 获取区域名
			activity.location.setAddress(location.getAddrStr());// 设置全地址信息
			activity.location.setCarLongitude(location.getLongitude() + "");// 设置车辆经度
			activity.location.setCarLatitude(location.getLatitude() + "");// 设置车辆纬度
			activity.onLocationReady();
		}
	}
}
