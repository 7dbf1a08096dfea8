/*
 * Passes the last known location to the page's acGpsGetted function, or the quoted string null
 * when latitude is missing or a placeholder.
 */
package com.quadevik.activity.ErWeiMa;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.location.LocationInfo;

class GpsLocationRunnable implements Runnable {
	final ErWeiMaActivity.JsBridge jsBridge;	
	GpsLocationRunnable(ErWeiMaActivity.JsBridge jsBridge2) {
		jsBridge = jsBridge2;
	}

	@Override
	public void run() {
		// Example: latitude 30.5 and longitude 114.3 give the argument {lat:30.5,lng:114.3}.
		String param = StringUtils2.isNullOrPlaceholder(LocationInfo.latitude) ? "\"null\"" : "{lat:"+LocationInfo.latitude+",lng:" +LocationInfo.longitude+"}";	
		jsBridge.owner.webView.loadUrl("javascript:acGpsGetted("+param+")");	
	}
}
