package com.quadevik.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quadevik.ToolUtils.MapUtils;
import com.quadevik.common.log.LogUtils;

/**
 * Use BaiduLocator for baidu map integration.
 * 
 */
public class BaiduLocator {

	private LocationClient locationClient;
	private Context context = null;;
	private LocationCallback callback;
	/** SHORT_INTERVAL: 5 minute */
	public static int SHORT_INTERVAL = 5 * 60 * 1000;
	/** LONG_INTERVAL: 60 minute */
	public static int LONG_INTERVAL = 60 * 60 * 1000;

	private static String TAG = "GetBaiduLocation";

	/**
	 * Constructor: keeps the Application Context of the given context.
	 * 
	 * @param context
	 */
	public BaiduLocator(Context context) {
		LogUtils.logDebug(TAG, "GetBaiduLocation()");
		this.context = context.getApplicationContext();
	}
	
	/** startBaiduLocation */
	public void start() {
		LogUtils.logDebug(TAG, "startBaiduLocation()");
		startListening();
	}

	/**
	 * Set callback for location received and start locating.
	 * 
	 * @param callback
	 */
	public void setCallback(LocationCallback callback) {
		LogUtils.logDebug(TAG, "setCallbackBaiduLocation()");
		this.callback = callback;
		// This also starts locating, so calling both start() and setCallback() creates a second
		// client and stops the first.
		startListening();
	}

	/** myLocationListener */
	private void startListening() {
		LogUtils.logDebug(TAG, "myLocationListener()");
		initClient();
	}

	/** setLocationOption */
	private void initClient() {
		LogUtils.logDebug(TAG, "setLocationOption()");
		// Each call stops any previous client, then makes a new one and replaces the field, so
		// release() and the listener reach only the latest one.
		if (locationClient != null) {
			locationClient.stop();
		}
		locationClient = new LocationClient(context);

		MyLocationListener listener = new MyLocationListener();

		LocationClientOption option;
		// The client is stopped after the first non-null fix, so the interval matters only while
		// results come back null.
		option = MapUtils.getLocationOption(LONG_INTERVAL);

		locationClient.setLocOption(option);// setLocOption
		locationClient.requestLocation();// requestLocation
		locationClient.registerLocationListener(listener);
		locationClient.start();// start
	}

	public void release() {
		// The callback is cleared first, so a result arriving after release is not delivered.
		if (callback != null) {
			callback = null;
		}

		if (locationClient != null) {
			locationClient.stop();
		}
		System.gc();

		LogUtils.logDebug(TAG, "removedInstance()");
	}

	private class MyLocationListener implements BDLocationListener {
		public MyLocationListener() {
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			LogUtils.logDebug(TAG, "onReceiveLocation()");

			// A null result leaves the client running and still reaches the callback as null.
			if (location == null) {
				LogUtils.logDebug(TAG, "location == null");
			} else {
				// updateLocation may overwrite the coordinates in location, and the callback then
				// gets the changed object.
				LocationUtils.updateLocation(locationClient, location);
				locationClient.stop();
			}
			if (callback != null) {
				callback.onLocationReceived(location);
			}
		}

		@Override
		public void onReceivePoi(BDLocation location) {
			LogUtils.logDebug(TAG, "onReceivePoi()");
		}
	}

}
