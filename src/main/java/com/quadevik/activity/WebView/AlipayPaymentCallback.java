/*
 * Adapts AlipayUtil for a WebViewActivity bridge. The constructor passes the activity, handler and
 * notify URL on to the superclass. Bad parameters show a toast saying payment cannot proceed, and
 * this subclass takes no action when a payment finishes.
 */
package com.quadevik.activity.WebView;

import android.app.Activity;
import android.os.Handler;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.WebView.FastPayment.AlipayUtil;

class AlipayPaymentCallback extends AlipayUtil{

	final WebViewActivity.JsBridge bridge;

	AlipayPaymentCallback(WebViewActivity.JsBridge bridge, Activity activity, Handler mHandler, String notifyUrl) {
		super(activity, mHandler, notifyUrl);
		this.bridge = bridge;
	}

	@Override
	protected void onWrongParams() {
		ToastUtils.showToast("参数错误，无法进行支付");
	}

	@Override
	protected void onFinishPay(String resultStatus, Handler handler) {
	}

}
