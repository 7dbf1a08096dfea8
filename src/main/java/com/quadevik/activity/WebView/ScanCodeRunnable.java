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
		bridge.this$0.startActivityForResult(new Intent(bridge.this$0.context, SaoMiaoCaptureActivity.class), 
				0);
	}
	
}
