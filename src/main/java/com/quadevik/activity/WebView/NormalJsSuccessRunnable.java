package com.quadevik.activity.WebView;

class NormalJsSuccessRunnable implements Runnable {
	
	final WebViewActivity.JsInterface outer;
	
	NormalJsSuccessRunnable(WebViewActivity.JsInterface outer)
	{
		this.outer = outer;
	}
	public void run() {
		outer.activity.webView.loadUrl("javascript:acSuccess()");
	}
}
