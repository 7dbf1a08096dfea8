/*
 * Adapts AlipayUtil to this screen. Bad request parameters only produce a toast. A finished
 * payment whose result string parses to status "9000" posts message 15 to the handler passed in.
 * An empty result string, or any other status, posts nothing.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.app.Activity;
import android.os.Handler;

import com.quadevik.activity.WebView.FastPayment.AlipayUtil;
import com.quadevik.activity.WebView.FastPayment.Result;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;

class AlipayResultCallback extends AlipayUtil {

	AlipayResultCallback(HuoDongPayActivity huodongpayactivity, Activity activity, Handler handler, String s) {
		super(activity, handler, s);
		payActivity = huodongpayactivity;
	}

	@Override
	protected void onWrongParams() {
		ToastUtils.showToast("\u8BF7\u6C42\u6570\u636E\u6709\u8BEF");
	}

	@Override
	protected void onFinishPay(String s, Handler handler) {
		if (!StringUtils2.isEmpty(s)) {
			Result result = new Result(s);
			String s1 = result.getResultStatus();
			if (s1 != null && "9000".equals(s1))
				handler.sendEmptyMessage(15);
		}
	}
	
	final HuoDongPayActivity payActivity;

}
