/*
 * Opens a URL supplied by the page in a new WeiZhangWebViewActivity, passing only the current
 * city, and waits for a result under request code 1.
 */
package com.quadevik.activity.WebView;

import android.content.Intent;

class OpenWeiZhangPageRunnable implements Runnable{

	final WeiZhangWebViewActivity.JsBridge bridge;
	private final String url;
	
	OpenWeiZhangPageRunnable(WeiZhangWebViewActivity.JsBridge bridge, String url) {
		this.bridge = bridge;
		this.url = url;
	}

	@Override
	public void run() {
		String new_url = "";
		// 相对地址按当前页面所在目录补全
		if(url.contains("http://") || url.contains("https://")){
			new_url = url;
		}else{
			// Keeps the activity's url up to and including its last slash. For example,
			// .../a/list.html with b.html gives .../a/b.html.
			String fore_url = bridge.activity.url.substring(0, bridge.activity.url.lastIndexOf("/") + 1);
			
			new_url = fore_url + url;
		}
		
		Intent intent = new Intent(bridge.activity, WeiZhangWebViewActivity.class);
		intent.putExtra("Url", new_url);
		intent.putExtra("City", bridge.activity.city);
		bridge.activity.startActivityForResult(intent, 1);
	}
}
