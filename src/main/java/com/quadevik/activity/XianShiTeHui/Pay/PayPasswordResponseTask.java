/*
 * Handles the server reply to a payment-password check. Code 0 moves on to order submission. Code
 * 2050 carries a failure count in its message field, and code 2024 shows the lock dialog at once.
 * Any other code matches no case and shows nothing.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.Context;
import android.view.View;

import com.quadevik.activity.WoDeQianBao.Present.PresentSession;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net.BaseHttpTask;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PayPasswordResponseTask extends BaseHttpTask {

	PayPasswordResponseTask(HuoDongPayActivity huodongpayactivity, Context context, String s, Map map, boolean flag) {
		super(context, s, map, flag);
		activity = huodongpayactivity;
	}

	@Override
	protected void onResult(String s) {
		LogUtils.logDebugFor(this, "\u652F\u4ED8\u5BC6\u7801\u8FD4\u56DE\u503C:" + s);
		try {
			JSONObject jsonobject = new JSONObject(s);
			int i = -1;
			if (jsonobject.has("code"))
				i = jsonobject.getInt("code");
			switch (i) {
			case 0: 
				// Success stores PresentSession.sessionUserName as the password, hides
				// contentScroll and submits the order.
				activity.commodity.setPassword(PresentSession.sessionUserName);
				LogUtils.logDebugFor(this, "\u83B7\u53D6\u652F\u4ED8\u5BC6\u7801\uFF1A" + "***");
				activity.contentScroll.setVisibility(View.GONE);
				activity.submitOrder();
				break;

			case 2050: 
				String s1 = jsonobject.getString("message");
				// Below 5 failures, the toast appends the remaining tries as 5 minus the count, so
				// message "3" gives 2; exactly "5" shows the lock dialog instead. A non-numeric
				// message makes Integer.parseInt throw NumberFormatException, which propagates
				// past the JSONException handler.
				if (!"5".equals(s1))
					ToastUtils.showToast((new StringBuilder("\u5BC6\u7801\u9519\u8BEF\uFF0C\u4F60\u8FD8\u53EF\u4EE5\u518D\u8F93\u5165")).append(5 - Integer.parseInt(s1)).append("\u6B21").toString());
				else
					(new com.quadevik.dialog.MessageDialog.MessageDialogBuilder(activity.context)).setTitle("\u63D0\u793A").setMessage("\u4ECA\u5929\u4F60\u5DF2\u8FDE\u7EED5\u6B21\u5BC6\u7801\u8F93\u5165\u9519\u8BEF\uFF0C\u8D26\u6237\u9501\u5B9A\uFF0C\u4ECA\u5929\u65E0\u6CD5\u518D\u4F7F\u7528\u4E50\u901A\u5E01\u8FDB\u884C\u4EA4\u6613\uFF01").setPositiveButton("\u786E\u5B9A", new SecondLockDialogListener(this)).create().show();
				break;

			case 2024: 
				(new com.quadevik.dialog.MessageDialog.MessageDialogBuilder(activity.context)).setTitle("\u63D0\u793A").setMessage("\u4ECA\u5929\u4F60\u5DF2\u8FDE\u7EED5\u6B21\u5BC6\u7801\u8F93\u5165\u9519\u8BEF\uFF0C\u8D26\u6237\u9501\u5B9A\uFF0C\u4ECA\u5929\u65E0\u6CD5\u518D\u4F7F\u7528\u4E50\u901A\u5E01\u8FDB\u884C\u4EA4\u6613\uFF01").setPositiveButton("\u786E\u5B9A", new FirstLockDialogListener(this)).create().show();
				break;
			}
		}
		catch (JSONException jsonexception) {
			// A parse error is only printed here; no error dialog is shown.
			jsonexception.printStackTrace();
		}
	}
	
	final HuoDongPayActivity activity;

}
