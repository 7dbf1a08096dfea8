/*
 * Connects AlipayUtil to the recharge screen: ChongZhiActivity.unregisterReceivers creates it with
 * the order's notify URL and calls alipay, and the overrides turn bad parameters and the returned
 * result string into toasts. Only a parsed status of "9000" calls back into registerReceivers to
 * query the recharge status from the server.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.app.Activity;
import android.os.Handler;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.WebView.FastPayment.AlipayUtil;
import com.quadevik.activity.WebView.FastPayment.Result;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

/**
 * 支付宝的支付任务
 */
class AlipayPayTask extends AlipayUtil {
	final ChongZhiActivity activity;

	/**
	 * The first activity is kept for that callback; the second, with the handler and notify URL,
	 * goes to AlipayUtil, and the caller passes itself for both.
	 */
	AlipayPayTask(ChongZhiActivity activity, Activity activity2, Handler mHandler, String notifyUrl) {
		super(activity2, mHandler, notifyUrl);
		this.activity = activity;
	}

	@Override
	protected void onWrongParams() {
		ToastUtils.showToast("参数错误，无法进行支付");
	}

	@Override
	protected void onFinishPay(String result, Handler mHandler) {
		LogUtils.logDebugFor(this, "onFinishPay_result= " + result + ";");
		// An empty result skips parsing and only shows a generic toast.
		if(StringUtils2.isEmpty(result)){
			ToastUtils.showToast("其他异常");
		}else{
			Result myPayResult = new Result(result);
			myPayResult.parseResult();
			String resultStatus = myPayResult.getResultStatus();
			// 提示支付的结果
			ToastUtils.showToast(myPayResult.getResultStatusText(resultStatus));
			if ("9000".equals(resultStatus)) {
				activity.registerReceivers();
			}
			LogUtils.logDebugFor(this, "onFinishPay_MyPayResult.getStrResultStatus() = " + myPayResult.getStrResultStatus() + ";");
			LogUtils.logDebugFor(this, "onFinishPay_MyPayResult.getStrMemo() = " + myPayResult.getStrMemo() + ";");
			LogUtils.logDebugFor(this, "onFinishPay_MyPayResult.getResultStatus() = " + myPayResult.getResultStatus() + ";");
			LogUtils.logDebugFor(this, "onFinishPay_MyPayResult.getResult()= " + myPayResult.getResult() + ";");
		}
	}
	
}
