/*
 * Receives payment messages from the Alipay helper: what 1 carries a raw Alipay result string
 * parsed by Result, what 2 a check result shown as a toast, and other codes are ignored.
 */
package com.quadevik.activity.paonanxiche;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.WebView.FastPayment.Result;

class PayResultHandler extends Handler {

	final OrderActivity activity;

	PayResultHandler(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			//获取返回码
			Result payResult = new Result((String) msg.obj);

			String resultInfo = payResult.getResultStatus();
			// Status 9000 opens the order id stored by OrderSubmitCallback; 8000 only reports
			// pending; anything else, null included, counts as failure; the stored id is cleared
			// in every what-1 case.
			if (resultInfo != null&&"9000".equals(resultInfo)) {
				ToastUtils.showToast("支付成功");
				activity.openOrderDetail(QuadevikApplication.appVersionName);
			} else if (TextUtils.equals(resultInfo, "8000")) {
				ToastUtils.showToast("支付结果确认中");
			} else {
				// 其他值判断为支付失败
				ToastUtils.showToast("支付失败");
			}
			//重置全局变量
			QuadevikApplication.appVersionName = "";
			break;
		case 2:
			ToastUtils.showToast("检查结果为：" + msg.obj);
			break;
		default:
			break;
		}
	};
}
