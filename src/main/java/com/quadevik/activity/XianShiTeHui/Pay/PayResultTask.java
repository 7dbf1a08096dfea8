/*
 * Handles the reply to the balance payment request. Code 0 shows a success toast, switches to the
 * result layout and starts the coupon lookup, whose reply fills that layout. Each listed error
 * code shows its own toast, and any other code, including a missing one, shows a generic failure
 * toast. Malformed JSON opens the activity's JSON error dialog.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.Context;

import com.quadevik.net.BaseHttpTask;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultTask extends BaseHttpTask {

	PayResultTask(HuoDongPayActivity huodongpayactivity, Context context, String s, Map map, boolean flag) {
		super(context, s, map, flag);
		activity = huodongpayactivity;
	}

	@Override
	protected void onResult(String s) {
		try {
			JSONObject jsonobject = new JSONObject(s);
			int i = -1;
			if (jsonobject.has("code"))
				i = jsonobject.getInt("code");
			switch (i) {
			case 0: 
				ToastUtils.showToast("\u652F\u4ED8\u6210\u529F\uFF01");
				activity.showResultLayout();
				// The order id is read from commodity, where OrderFetchTask stores it when the
				// order is created.
				activity.queryCoupon(activity.commodity.getOrderId());
				break;

			case 2050: 
				ToastUtils.showToast("\u652F\u4ED8\u5BC6\u7801\u9519\u8BEF\uFF01");
				break;

			case 2501: 
				ToastUtils.showToast("\u6CA1\u6709\u8FD9\u4E2A\u8BA2\u5355\uFF01");
				break;

			case 2000: 
				ToastUtils.showToast("\u6D3B\u52A8\u5DF2\u7ECF\u4E0B\u67B6\uFF01");
				break;

			case 2005: 
				ToastUtils.showToast("\u6D3B\u52A8\u5DF2\u7ECF\u7ED3\u675F\uFF01");
				break;

			case 2500: 
				ToastUtils.showToast("\u4F59\u989D\u4E0D\u8DB3\uFF0C\u8981\u53BB\u652F\u4ED8\u5B9D\u4ED8\u6B3E\uFF01");
				break;

			case 2032: 
				ToastUtils.showToast("\u6CA1\u6709\u8BE5\u6D3B\u52A8\uFF01");
				break;

			case 2006: 
				ToastUtils.showToast("\u6D3B\u52A8\u8FD8\u6CA1\u5F00\u59CB\uFF01");
				break;

			case 2024: 
				ToastUtils.showToast("\u9A8C\u8BC1\u5BC6\u7801\u9519\u4E865\u904D\u53CA\u4EE5\u4E0A\uFF01");
				break;

			default:
				ToastUtils.showToast("\u652F\u4ED8\u5931\u8D25\uFF01");
				break;
			}
		}
		catch (JSONException jsonexception) {
			activity.showJsonErrorDialog();
			jsonexception.printStackTrace();
		}
	}
	
	final HuoDongPayActivity activity;

}
