/*
 * Calls the page's acSuccess function; it is posted through the handler when the page calls
 * JsBridge.notifySuccess.
 */
package com.quadevik.activity.WebView;

class JsSuccessRunnable implements Runnable {
	
	final ZhiFuWebViewActivity.JsBridge outer;
	
	JsSuccessRunnable(ZhiFuWebViewActivity.JsBridge outer)
	{
		this.outer = outer;
	}
	public void run() {
		outer.activity.webView.loadUrl("javascript:acSuccess()");
	}
}
