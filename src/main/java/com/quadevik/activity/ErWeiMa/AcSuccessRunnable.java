/*
 * Tells the page an action succeeded by calling its acSuccess function through the activity's web
 * view.
 */
package com.quadevik.activity.ErWeiMa;

class AcSuccessRunnable implements Runnable {
	final ErWeiMaActivity.JsBridge jsBridge;	
	AcSuccessRunnable(ErWeiMaActivity.JsBridge jsBridge2) {
		jsBridge = jsBridge2;
	}

	@Override
	public void run() {
		jsBridge.owner.webView.loadUrl("javascript:acSuccess()");	
	}
}
