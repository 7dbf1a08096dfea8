/*
 * Calls the page's acSuccess function in WebViewActivity's WebView when run.
 */
package com.quadevik.activity.WebView;

class NormalJsSuccessRunnable implements Runnable {
	
	final WebViewActivity.JsBridge outer;
	
	NormalJsSuccessRunnable(WebViewActivity.JsBridge outer)
	{
		this.outer = outer;
	}
	public void run() {
		outer.activity.webView.loadUrl("javascript:acSuccess()");
	}
}
