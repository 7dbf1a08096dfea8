/*
 * Checks the required order fields, joins all of them into Alipay's quoted key="value" order
 * string with fixed service, payment-type and charset fields, and runs the blocking PayTask.pay
 * call on a new thread. The raw result string is posted back through the handler to the subclass's
 * onFinishPay; a subclass supplies both callbacks.
 */
package com.quadevik.activity.WebView.FastPayment;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.quadevik.common.text.StringUtils2;

/**
 * 支付宝快捷支付：alipay() 拼出订单信息，在后台线程交给支付宝客户端支付，
 * 结果在 handler 的线程上交给 onFinishPay；参数不全时调用 onWrongParams。
 */
public abstract class AlipayUtil {

	protected final Activity activity;
	protected final Handler handler;
	/** 服务器接收支付宝异步通知的地址 */
	protected final String notifyUrl;

	public AlipayUtil(Activity activity, Handler handler, String notifyUrl) {
		this.activity = activity;
		this.handler = handler;
		this.notifyUrl = notifyUrl;
	}

	/**
	 * @param seller  收款账号
	 * @param tradeNo 订单号
	 * @param subject 商品名
	 * @param body    商品详情
	 * @param price   金额（元）
	 */
	public void alipay(String seller, String tradeNo, String subject, String body, String price) {
		// seller and body are not checked; a null in either is written into the order string as
		// the text null.
		if (StringUtils2.isNullOrPlaceholder(tradeNo) || StringUtils2.isNullOrPlaceholder(subject)
				|| StringUtils2.isNullOrPlaceholder(price)) {
			onWrongParams();
			return;
		}
		final String orderInfo = "seller_id=\"" + seller + "\"&out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject
				+ "\"&body=\"" + body + "\"&total_fee=\"" + price + "\"&notify_url=\"" + notifyUrl
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		// PayTask.pay blocks until the payment flow ends, so it runs off the main thread and its
		// result is handed back through handler.post.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = new PayTask(activity).pay(orderInfo);
				handler.post(new Runnable() {
					@Override
					public void run() {
						onFinishPay(result, handler);
					}
				});
			}
		}).start();
	}

	/** 订单参数不全，无法支付 */
	protected abstract void onWrongParams();

	/** 支付结束，result 为支付宝返回的结果串 */
	protected abstract void onFinishPay(String result, Handler handler);
}
