/*
 * Launches the barcode capture screen from WeiZhangWebViewActivity with request code 0, so the
 * scan result comes back through that activity's onActivityResult.
 */
package com.quadevik.activity.WebView;

import android.content.Intent;

import com.google.zxing.SaoMiaoCaptureActivity;

class ScanCodeRunnable implements Runnable{

	final WeiZhangWebViewActivity.JsBridge bridge;

	ScanCodeRunnable(WeiZhangWebViewActivity.JsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		bridge.activity.startActivityForResult(new Intent(bridge.activity, SaoMiaoCaptureActivity.class), 
				0);
	}
	
}
