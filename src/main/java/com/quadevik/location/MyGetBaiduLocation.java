/*
 * Requests a single location fix through the Baidu LocationClient. startBaiduLocation configures
 * and starts a new client with a private listener. On each update the listener runs the
 * reverse-geocoding helper when the location is non-null, passes the location, null or not, to the
 * subclass's hasLocation, then stops the client. Subclasses supply only hasLocation and call
 * startBaiduLocation again to get another fix.
 */
package com.quadevik.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quadevik.common.log.LogUtils;

public abstract class MyGetBaiduLocation {

	private String PAGETAG = null;
	private Context mContext = null;
	private LocationClient mLocClient = null;
	private LocationClientOption mOption = null;

	public MyGetBaiduLocation(Context mContext) {
		LogUtils.logDebug(PAGETAG, "GetBaiduLocation()");
		// Keeps the application context, so the client does not hold a reference to the caller's
		// Activity.
		this.mContext = mContext.getApplicationContext();
		PAGETAG = "MyGetBaiduLocation";
	}

	public void startBaiduLocation() {
		LogUtils.logDebug(PAGETAG, "startBaiduLocation()");
		// Each call stops any earlier client, then creates a new one and replaces the reference.
		if (mLocClient != null) {
			mLocClient.stop();
		}
		mLocClient = new LocationClient(mContext);
		MySelfBDLocationListenner mySelfBDLocationListenner = new MySelfBDLocationListenner();
		mOption = new LocationClientOption();
		mOption = new LocationClientOption();
		mOption.setOpenGps(true);// GPS开启
		mOption.setCoorType("bd09ll");// 返回的定位结果是百度经纬度,默认值gcj02

		/**
		 * 输出地址的类型，“all”表示获取所有支持的地址解析
		 */
		mOption.setAddrType("all");
		// Asks for repeated updates, but the listener stops the client after the first one it
		// receives.
		mOption.setScanSpan(500);
		mOption.setServiceName("com.baidu.location.service_v2.9");
		/**
		 * 设置定位的优先原则
		 */
		mOption.setPriority(2);
		/**
		 * 设置poi查询个数
		 */
		mOption.setPoiNumber(10);
		mOption.disableCache(true);
		mLocClient.setLocOption(mOption);
		mLocClient.requestLocation();
		mLocClient.registerLocationListener(mySelfBDLocationListenner);
		mLocClient.start();
	}

	private void stopBaiduLocation() {
		if (mLocClient != null) {
			LogUtils.logDebug(PAGETAG, "stopBaiduLocation()");
			mLocClient.stop();
		}
	}

	/**
	 * Runs on every received update and may receive null.
	 */
	protected abstract void hasLocation(BDLocation location);

	private class MySelfBDLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			LogUtils.logDebug(PAGETAG, "onReceiveLocation()");
			// A null location skips the geocoding step but is still passed to hasLocation.
			if (location == null) {
				LogUtils.logDebug(PAGETAG, "location == null");
			} else {
				// 定位之后，加入反地理编码
				MySetMyBaiduLocationInfo.myShouDongSetCityAndAddress(
						mLocClient, location);
			}
			hasLocation(location);
			// Stops the client after the hand-off; a later startBaiduLocation builds a new client.
			stopBaiduLocation();
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
			LogUtils.logDebug(PAGETAG, "onReceivePoi()");
		}
	}
}
