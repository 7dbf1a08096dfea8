/*
 * When a location fix arrives, resets the activity to page 1 and reloads the list for the current
 * brand; a null location is ignored.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import com.baidu.location.BDLocation;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.LocationCallback;

class MyLocationCallback implements LocationCallback {
	final WeiXiuBaoYangActivity activity;

	MyLocationCallback(WeiXiuBaoYangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationReceived(BDLocation location) {
		if (location != null) {
			
			LogUtils.logDebug(activity.logTag, "刷新当前位置！hasMyDBLocation()");
			activity.page = 1;
			activity.loadPage(activity.page,activity.brandName);
		}
	}
}
