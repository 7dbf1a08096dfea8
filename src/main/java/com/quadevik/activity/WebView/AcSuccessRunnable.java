/*
 * Calls the page's acSuccess() JavaScript function in the bridge activity's WebView when run, so
 * the native side can report success to the page.
 */
package com.quadevik.activity.WebView;

class AcSuccessRunnable implements Runnable{

	final WeiZhangWebViewActivity.JsBridge bridge;

	AcSuccessRunnable(WeiZhangWebViewActivity.JsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {

		// 客户端通知网页客户端的操作
		bridge.activity.webView.loadUrl("javascript:acSuccess()");
	}
	
}
