package com.quadevik.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quadevik.ToolUtils.MapUtils;
import com.quadevik.common.log.LogUtils;

/**
 * Base class for a single Baidu location request; the client is stopped
 * after the first result.
 * 
 */
public abstract class BaseLocator {

	private String tag = null;
	private Context context;
	private LocationClient locationClient;
	private LocationClientOption locationOption;

	/**
	 * Constructor: keeps the Application Context of the given context.
	 * 
	 * @param context
	 */
	public BaseLocator(Context context) {
		this.context = null;
		locationClient = null;
		locationOption = null;
		tag = null;

		// The tag is still null here and only gets its value two lines below.
		LogUtils.logDebug(tag, "GetBaiduLocation()");
		this.context = context.getApplicationContext();
		this.tag = "MyGetBaiduLocation";

	}

	/** startBaiduLocation */
	public void startLocation() {
		LogUtils.logDebug(tag, "startBaiduLocation()");

		// A new client is made on each call. A second call stops the previous client before
		// replacing the field.
		if (locationClient != null) {
			locationClient.stop();
		}
		locationClient = new LocationClient(context);

		InnerLocationListener listener = new InnerLocationListener();// INIT
																		// location
																		// listener

		locationOption = MapUtils.getLocationOption(500);

		locationClient.setLocOption(locationOption);
		locationClient.requestLocation();
		locationClient.registerLocationListener(listener);
		locationClient.start();
	}

	private void stopLocation() {
		if (locationClient != null) {
			LogUtils.logDebug(tag, "stopBaiduLocation()");
			locationClient.stop();
		}
	}

	/**
	 * May receive null. It runs before the client is stopped.
	 */
	protected abstract void onLocationReceived(BDLocation bdlocation);

	private class InnerLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			LogUtils.logDebug(tag, "onReceiveLocation()");

			if (location == null) {
				LogUtils.logDebug(tag, "location == null");
			} else {
				LocationUtils.updateLocation(locationClient, location);
			}
			// Unlike BaiduLocator, a null result also stops the client, so there is exactly one
			// reply per start.
			onLocationReceived(location);
			stopLocation();
		}

		@Override
		public void onReceivePoi(BDLocation location) {
			LogUtils.logDebug(tag, "onReceivePoi()");
		}

	}

}
