/*
 * Stand-in for the Alipay client SDK's com.alipay.sdk.app.PayTask (not served by any registry). Alipay is a payment
 * service: this stand-in never takes money. pay() answers in Alipay's result format that the order was not paid
 * (resultStatus 4000), whatever order it is given.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Runs the payment for an order string and returns the result string ("resultStatus={..};memo={..};result={..}"). */
	public String pay(String orderInfo) {
		return "resultStatus={4000};memo={订单支付失败};result={}";
	}
}
