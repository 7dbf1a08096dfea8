/*
 * Sends an account appeal and reacts to the server's reply. setRequest packs the activity's
 * newPhone, oldPhone and password into one JSON string under the key data. It also replaces
 * whatever URL and parameters it was given with the appeal endpoint. onResult reads an integer
 * code from the reply, shows a confirmation dialog on 0 and a toast on anything else.
 */
package com.quadevik.activity.ShenShu;

import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.dialog.ConfirmDialog.ConfirmDialogBuilder;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitTask extends BaseHttpTask {
	final SubmitClickListener clickListener;

	SubmitTask(SubmitClickListener l, Context c) {
		super(c);
		clickListener = l;
	}

	@Override
	protected void setRequest(String postUrl, Map<String, Object> postParams) {
		Map<String, Object> tempMap = new HashMap<String, Object>();
		JSONObject mJsonObject = new JSONObject();
		try {
			mJsonObject.put("newPhone", clickListener.activity.newPhone);
			mJsonObject.put("oldPhone", clickListener.activity.oldPhone);
			mJsonObject.put("password", clickListener.activity.password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The three fields travel as one serialized JSON value, e.g. data =
		// {"newPhone":"…","oldPhone":"…","password":"…"}. A put that throws only prints its trace,
		// and whatever was added is still sent.
		tempMap.put("data", mJsonObject.toString());
		LogUtils.logDebugFor(this, "tempMap keys = " + tempMap.keySet().toString());
		super.setRequest(UrlConfig.mobileUrl + UrlConfig.addAccountAppealPath,
				tempMap);
	}

	@Override
	protected void onResult(String msg) {
		// 验证msg是否为空
		if (StringUtils2.isNullOrPlaceholder(msg)) {
			ToastUtils.showToast("网络访问失败，请确保网络正常后重试！");
		} else {
			int code;
			try {
				// A reply that is not JSON, or that has no integer code, lands in the
				// JSONException branch. It gets the same network-error toast as an unknown code.
				code = new JSONObject(msg).getInt("code");
				switch (code) {

				case 0:
					// 请求成功，弹出提示框,提示客服在24小时内与用户联系

					ConfirmDialogBuilder builder = new ConfirmDialogBuilder(
							clickListener.activity.context);
					builder.setMessage("易行宝工作人员24小时内与您取得联系");
					builder.setPositiveButton("确定", new LoginDialogListener(
							this));
					ConfirmDialog dialog = builder.create();
					dialog.show();

					break;
				case 555:// 邮件发送失败
					LogUtils.logDebug("ShenShuActivity",
							"555：邮件发送失败");
					ToastUtils.showToast("网络异常，请稍候再试！");
					break;
				case 888: // sql error
					LogUtils.logDebug("ShenShuActivity",
							"888:sql error");
					ToastUtils.showToast("网络异常，请稍候再试！");
					break;
				default:
					ToastUtils.showToast("网络异常，请稍候再试！");
					break;
				}
			} catch (JSONException e) {
				ToastUtils.showToast("网络异常，请稍候再试！");
				e.printStackTrace();
			}
		}
	}
}
