/*
 * Opens a link requested by page script in a new WeiZhangWebViewActivity, passing the current
 * city, under request code 1.
 */
package com.quadevik.activity.ErWeiMa;

import android.content.Intent;

import com.quadevik.activity.WebView.WeiZhangWebViewActivity;
import com.quadevik.location.LocationInfo;

class OpenUrlRunnable implements Runnable {
	final ErWeiMaActivity.JsBridge jsBridge;	
	private final String url;
	OpenUrlRunnable(ErWeiMaActivity.JsBridge jsBridge2, String url2) {
		jsBridge = jsBridge2;
		url = url2;
	}

	@Override
	public void run() {
		String url1 = url;
		if(!url1.contains("http://") && !url1.contains("https://")){
			String head = jsBridge.owner.currentUrl.substring(0, jsBridge.owner.currentUrl.lastIndexOf("/")+1);
			url1 = head + url;
		}
		
		//新开webView
		Intent it = new Intent(jsBridge.owner.context,WeiZhangWebViewActivity.class);
		it.putExtra("Url", url1);
		it.putExtra("City", LocationInfo.cityName);
		jsBridge.owner.startActivityForResult(it, 1);
	}
}
