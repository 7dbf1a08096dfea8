/*
 * Handles the server reply to a coupon lookup. On code 0 it copies the creation time, order id,
 * order name and number from the data object into the shared commodity, then calls fillResultView
 * so the view can read them. Any other code only shows a toast.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.net.BaseHttpTask;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class CouponCodeQueryTask extends BaseHttpTask {

	CouponCodeQueryTask(HuoDongPayActivity huodongpayactivity, Context context, String s, Map map, boolean flag) {
		super(context, s, map, flag);
		activity = huodongpayactivity;
	}

	@Override
	protected void onResult(String s) {
		try {
			JSONObject jsonobject = new JSONObject(s);
			// Starting at -1 sends a reply that has no "code" field to the default branch.
			int i = -1;
			if (jsonobject.has("code"))
				i = jsonobject.getInt("code");
			LogUtils.logDebugFor(activity.context, jsonobject.toString());
			switch (i) {
			case 0: 
				activity.commodity.setBuyTime(jsonobject.getJSONObject("data").getString("createdAt"));
				activity.commodity.setOrderId(jsonobject.getJSONObject("data").getString("id"));
				activity.commodity.setOrderName(jsonobject.getJSONObject("data").getString("orderName"));
				activity.commodity.setVoucherCode(jsonobject.getJSONObject("data").getString("number"));
				activity.fillResultView();
				break;

			default:
				ToastUtils.showToast("\u67E5\u8BE2\u4F18\u60E0\u5238\u7F16\u53F7\u5931\u8D25\uFF01\u5982\u6709\u95EE\u9898\u8BF7\u8054\u7CFB\u6211\u4EEC");
				break;
			}
		}
		catch (JSONException jsonexception) {
			// Malformed JSON, or a field missing inside data on the success path, ends here and
			// opens the activity's JSON error dialog.
			activity.showJsonErrorDialog();
			jsonexception.printStackTrace();
		}
	}
	
	final HuoDongPayActivity activity;

}
