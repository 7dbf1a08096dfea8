/*
 * Finishes the WeiZhangWebViewActivity held by the bridge when run, which closes the page.
 */
package com.quadevik.activity.WebView;

class FinishActivityRunnable implements Runnable{

	final WeiZhangWebViewActivity.JsBridge bridge;

	FinishActivityRunnable(WeiZhangWebViewActivity.JsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		bridge.activity.finish();
	}
	
}
