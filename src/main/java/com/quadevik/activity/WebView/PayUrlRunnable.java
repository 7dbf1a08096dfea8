/*
 * Builds a payment page address from AppConfig.PAY_URL and the email, trade number, subject and
 * total sent by the page. It then opens that address in ZhiFuWebViewActivity along with the
 * current city and phone.
 */
package com.quadevik.activity.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import android.content.Intent;

import com.quadevik.AppConfig;
import com.quadevik.common.log.LogUtils;

class PayUrlRunnable implements Runnable{

	final WebViewActivity.JsBridge bridge;
	private final String email, tradeNo, subject, total;
	
	PayUrlRunnable(WebViewActivity.JsBridge bridge, String email, String tradeNo, String subject, String total) {
		this.bridge = bridge;
		this.email = email;
		this.tradeNo = tradeNo;
		this.subject = subject;
		this.total = total;
	}
	
	@Override
	public void run() {
		// Each value is URL-encoded, so a subject such as "a b&c" is sent as a+b%26c and cannot
		// split the query into extra parameters.
		String payUrl = AppConfig.PAY_URL + "?email="
				+ encodeParam(email) + "&tradeno=" + encodeParam(tradeNo) + "&subject=" + encodeParam(subject) + "&total=" + encodeParam(total);
		LogUtils.logDebugFor(this, "payUrl = "+ payUrl + ";***");
		Intent intent = new Intent(bridge.activity, ZhiFuWebViewActivity.class);
		intent.putExtra("Url", payUrl);
		intent.putExtra("City", bridge.activity.city);
		intent.putExtra("Phone", bridge.activity.mStrPhone);
		// Started with plain startActivity, so no result comes back to this activity.
		bridge.activity.startActivity(intent);
	}

	/**
	 * String.valueOf turns a null value into the text "null" rather than throwing. If UTF-8 were
	 * reported as unsupported, the unencoded text would be returned instead.
	 */
	private static String encodeParam(String value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}
