/*
 * Runs on the activity's handler when the page calls JsBridge.goBack; it logs the call and
 * finishes ZhiFuWebViewActivity.
 */
package com.quadevik.activity.WebView;

import com.quadevik.common.log.LogUtils;

class JsBackRunnable implements Runnable{
	
	final ZhiFuWebViewActivity.JsBridge outer;
	
	JsBackRunnable(ZhiFuWebViewActivity.JsBridge outer)
	{
		this.outer = outer;
	}
	public void run() {
	
		/**日志点代表H5的返回点击事件*/
		LogUtils.logVerbose(outer.activity.tag,"backApp");
		outer.activity.finish();
	}
}
