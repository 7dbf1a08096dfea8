/*
 * Sends message 101, with no data, to the handler of the bridge's WeiZhangWebViewActivity when
 * run.
 */
package com.quadevik.activity.WebView;

class SendEmptyMessageRunnable implements Runnable{

	final WeiZhangWebViewActivity.JsBridge bridge;

	SendEmptyMessageRunnable(WeiZhangWebViewActivity.JsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		bridge.activity.handler.sendEmptyMessage(101);
	}
	
}
