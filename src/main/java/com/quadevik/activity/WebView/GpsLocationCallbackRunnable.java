/*
 * Passes the last known location to the page's acGpsGetted() JavaScript function, either as an
 * object literal with lat and lng or as the string "null".
 */
package com.quadevik.activity.WebView;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.location.LocationInfo;

class GpsLocationCallbackRunnable implements Runnable{

	final WeiZhangWebViewActivity.JsBridge bridge;

	GpsLocationCallbackRunnable(WeiZhangWebViewActivity.JsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {	

		// The default is a quoted JavaScript string "null", not a null value, so the page receives
		// a string when no latitude is known.
		String locStr = "\"null\"";
		
		if(!StringUtils2.isNullOrPlaceholder(LocationInfo.latitude)){
			// Only latitude is checked; longitude is inserted as it is. For example, 30.5 and
			// 114.3 give {lat:30.5,lng:114.3}.
			locStr = "{lat:" + LocationInfo.latitude + ",lng:" + LocationInfo.longitude + "}";
		}
		bridge.activity.webView.loadUrl("javascript:acGpsGetted("+ locStr +")");
	}
	
}
