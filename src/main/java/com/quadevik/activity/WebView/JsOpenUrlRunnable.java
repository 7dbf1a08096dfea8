/*
 * Opens a URL requested by the page in a new ZhiFuWebViewActivity. The current city and phone are
 * passed along, and the child is started for a result.
 */
package com.quadevik.activity.WebView;

import android.content.Intent;

class JsOpenUrlRunnable implements Runnable{
	
	final ZhiFuWebViewActivity.JsBridge outer;
	private final String url;
	
	JsOpenUrlRunnable(ZhiFuWebViewActivity.JsBridge outer, String url)
	{
		this.outer = outer;
		this.url = url;
	}
	
	@Override
	public void run() {
		String mUrl = url;
		if (!mUrl.contains("http://") && !mUrl.contains("https://")) {
			mUrl = outer.activity.url.substring(0, outer.activity.url.lastIndexOf("/") + 1) + url;
		}
		/**创建意图Intent*/
		Intent intent = new Intent(outer.activity, ZhiFuWebViewActivity.class);
		/**设置url传递到下个Activity*/
		intent.putExtra("Url", mUrl);
		/**设置城市编码传递到下个Activity*/
		intent.putExtra("City", outer.activity.city);
		intent.putExtra("Phone", outer.activity.phone);
		/**跳转到ZhiFuWebViewActivity*/
		outer.activity.startActivityForResult(intent, 1);

	}
}
