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
		String url2 = this.url;
		String new_url = "";
		// 相对地址按当前页面所在目录补全
		if(url2.contains("http://") || url2.contains("https://")){
			new_url = url2;
		}else{
			String fore_url = bridge.activity.url.substring(0, bridge.activity.url.lastIndexOf("/") + 1);
			
			new_url = fore_url + url2;
		}
		
		Intent intent = new Intent(bridge.activity, WeiZhangWebViewActivity.class);
		intent.putExtra("Url", new_url);
		intent.putExtra("City", bridge.activity.city);
		bridge.activity.startActivityForResult(intent, 1);
	}
}
