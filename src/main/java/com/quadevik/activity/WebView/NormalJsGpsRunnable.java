/*
 * Sends LocationInfo's last position to the page in WebViewActivity by calling acGpsGetted. The
 * call is logged under that activity's logTag.
 */
package com.quadevik.activity.WebView;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.location.LocationInfo;

class NormalJsGpsRunnable implements Runnable{

	final WebViewActivity.JsBridge outer;
	
	NormalJsGpsRunnable(WebViewActivity.JsBridge outer)
	{
		this.outer = outer;
	}
	
	@Override
	public void run() {
		// With no latitude the page receives the JavaScript string "null"; otherwise it receives
		// an object literal such as {lat:30.5,lng:114.3} built from the stored values.
		String mStrPosition = "\"null\"";
		if (!StringUtils2.isNullOrPlaceholder(LocationInfo.latitude)) {
			mStrPosition = "{lat:" + LocationInfo.latitude + ",lng:" + LocationInfo.longitude + "}";
		}
		outer.activity.webView.loadUrl("javascript:acGpsGetted("+mStrPosition+")");
		LogUtils.logVerbose(outer.activity.logTag,"mWebView.loadUrl:javascript:acGpsGetted("+mStrPosition+")");
	}
}
