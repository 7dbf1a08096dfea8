/*
 * Turns each Baidu location callback into one of two calls on the callback: notMyDBLocation for a
 * null result and hasMyDBLocation otherwise. Results are ignored while no callback is set.
 */
package com.quadevik.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位监听:把定位结果交给页面设置的MyDBLocationCallBack,没有结果时通知失败
 */
public class MyBDLocationListener implements BDLocationListener {

	private MyDBLocationCallBack myDBLocationCallBack;

	public void setMyDBLocationCallBack(MyDBLocationCallBack callBack) {
		this.myDBLocationCallBack = callBack;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (myDBLocationCallBack == null) {
			return;
		}
		if (location == null) {
			myDBLocationCallBack.notMyDBLocation();
		} else {
			myDBLocationCallBack.hasMyDBLocation(location);
		}
	}
}
