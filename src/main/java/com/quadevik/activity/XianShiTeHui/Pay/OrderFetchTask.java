/*
 * Handles the order-creation reply and hands off to payment. On code 0 it stores the creation
 * time, order id and order name in the shared commodity, then picks a route from payType. 0
 * submits the purchase with the new id, 1 passes the whole reply to launchAlipay, and 2 passes
 * only the data object to launchWeChatPay. Each listed error code shows its own toast.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.net.BaseHttpTask;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class OrderFetchTask extends BaseHttpTask {

	OrderFetchTask(HuoDongPayActivity huodongpayactivity, Context context, String url, Map params, boolean flag) {
		super(context, url, params, flag);
		activity = huodongpayactivity;
	}

	@Override
	protected void onResult(String result) {
		LogUtils.logDebugFor(this, (new StringBuilder("\u83B7\u53D6\u5230\u8BA2\u5355\uFF1A")).append(result).toString());
		try {
			JSONObject jsonobject = new JSONObject(result);
			// A reply with no "code" keeps -1. Like any unlisted code, it matches no case and
			// nothing visible happens.
			int code = -1;
			if (jsonobject.has("code"))
				code = jsonobject.getInt("code");
			switch (code) {
			case 0: 
				activity.commodity.setBuyTime(jsonobject.getJSONObject("data").getString("createdAt"));
				activity.commodity.setOrderId(jsonobject.getJSONObject("data").getString("id"));
				activity.commodity.setOrderName(jsonobject.getJSONObject("data").getString("orderName"));
				LogUtils.logDebugFor(this, (new StringBuilder("price== ")).append(jsonobject.getJSONObject("data").getString("price")).toString());
				// Any other payType value leaves the order stored but starts no payment.
				if (activity.payType == 0)
					activity.submitBuy(jsonobject.getJSONObject("data").getString("id"));
				else
				if (activity.payType == 1)
					activity.launchAlipay(jsonobject);
				else
				if (activity.payType == 2)
					activity.launchWeChatPay(jsonobject.getJSONObject("data"));
				break;

			case 2031: 
				ToastUtils.showToast("\u7528\u6237\u4E0D\u5B58\u5728\uFF01");
				break;

			case 2032: 
				ToastUtils.showToast("\u8BE5\u6D3B\u52A8\u4E0D\u5B58\u5728\uFF01");
				break;

			case 2041: 
				ToastUtils.showToast("cnt\u7684\u8D2D\u4E70\u6570\u91CF\u4F20\u9519\uFF0C\u5FC5\u987B\u5927\u4E8E\u7B49\u4E8E1\uFF01");
				break;

			case 2006: 
				ToastUtils.showToast("\u6D3B\u52A8\u8FD8\u6CA1\u5F00\u59CB\uFF01");
				break;

			case 2005: 
				ToastUtils.showToast("\u6D3B\u52A8\u5DF2\u7ECF\u7ED3\u675F\uFF01");
				break;

			case 2000: 
				ToastUtils.showToast("\u6D3B\u52A8\u5DF2\u7ECF\u4E0B\u67B6\uFF01");
				break;
			}
		}
		catch (JSONException jsonexception) {
			// Malformed JSON, or a field missing inside data, lands here and opens the activity's
			// JSON error dialog.
			activity.showJsonErrorDialog();
			jsonexception.printStackTrace();
		}
	}
	
	final HuoDongPayActivity activity;

}
