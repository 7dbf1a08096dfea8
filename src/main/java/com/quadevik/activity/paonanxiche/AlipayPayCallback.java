/*
 * Adapts the Alipay helper to the order screen: invalid request parameters show an error toast,
 * and a finished payment sends its result status to the given Handler as a message with what set
 * to 1.
 */
package com.quadevik.activity.paonanxiche;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.WebView.FastPayment.AlipayUtil;

class AlipayPayCallback extends AlipayUtil {

	final OrderActivity activity;

	AlipayPayCallback(final OrderActivity activity, final Activity handler, final Handler msgHandler,
			final String outTradeNo) {
		super(handler, msgHandler, outTradeNo);
		this.activity = activity;
	}

	@Override
	protected void onWrongParams() {
		ToastUtils.showToast("请求数据有误");
	}

	@Override
	protected void onFinishPay(final String resultStatus, final Handler msgHandler) {
		// 支付结果返回
		final Message msg = new Message();
		msg.what = 1;
		msg.obj = resultStatus;
		msgHandler.sendMessage(msg);
	}
}
