/*
 * Closes the bridge's WebViewActivity when run, after logging "backApp" under that activity's log
 * tag.
 */
package com.quadevik.activity.WebView;

import com.quadevik.common.log.LogUtils;

class BackAppRunnable implements Runnable{

	final WebViewActivity.JsBridge bridge;

	BackAppRunnable(WebViewActivity.JsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		LogUtils.logVerbose(bridge.activity.logTag, "backApp");
		bridge.activity.finish();
	}
}
