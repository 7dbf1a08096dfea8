/*
 * Reopens the QR scanner for page script with request code 0, so the activity's onActivityResult
 * handles the new scan like the first one.
 */
package com.quadevik.activity.ErWeiMa;

import android.content.Intent;

import com.google.zxing.SaoMiaoCaptureActivity;

class StartScanRunnable implements Runnable {
	final ErWeiMaActivity.JsBridge jsBridge;	
	StartScanRunnable(ErWeiMaActivity.JsBridge jsBridge2) {
		jsBridge = jsBridge2;
	}

	@Override
	public void run() {

		Intent it = new Intent(jsBridge.owner.context,SaoMiaoCaptureActivity.class);
		jsBridge.owner.startActivityForResult(it, 0);	
	}
}
