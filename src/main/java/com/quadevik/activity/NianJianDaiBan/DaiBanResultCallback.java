/*
 * Turns a reply string into an outcome for NianJianDaiBanActivity. It parses the reply as JSON,
 * acts on its integer "code" and logs its "message". Only code 0 closes the activity.
 */
package com.quadevik.activity.NianJianDaiBan;

import android.app.Activity;

import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;
import com.quadevik.ToolUtils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DaiBanResultCallback implements ResultCallback {

	final NianJianDaiBanActivity activity;

	DaiBanResultCallback(final NianJianDaiBanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final String result) {
		LogUtils.logDebug("NianJianDaiBanActivity", "代办结果：" + result);
		// An empty or placeholder reply shows the failure toast. A reply that isn't valid JSON is
		// printed and also shows the failure toast.
		if (!StringUtils2.isNullOrPlaceholder(result)) {
			try {
				JSONObject jsonObject = null;
				jsonObject = new JSONObject(result);
				if (jsonObject.has("code")) {
					// getInt throws JSONException when code is not numeric, and that leads to the
					// failure toast below.
					final int code = jsonObject.getInt("code");
					LogUtils.logDebug("NianJianDaiBanActivity", "code = " + code + ";");
					// 0 shows success, sets RESULT_OK and finishes. 106 posts
					// MyHandlerSafeInfo.Is101 to the activity's handler. 400 and 888 are only
					// logged, and any other code does nothing visible.
					switch (code) {
					case 0:
						ToastUtils.showToast("操作成功！");
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
						break;
					case 106:
						activity.handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
						break;
					case 400:
						LogUtils.logDebug("NianJianDaiBanActivity", "json解析出错");
						break;
					case 888:
						LogUtils.logDebug("NianJianDaiBanActivity", "sql error");
						break;

					default:
						break;
					}
				}
				// A reply without a code key still reaches this step, so only its message is
				// logged and no toast appears.
				if (jsonObject.has("message")) {
					final String message = jsonObject.getString("message");
					LogUtils.logDebug("NianJianDaiBanActivity", "message = " + message + ";");
				}
			} catch (final JSONException e) {
				e.printStackTrace();
				ToastUtils.showToast("操作失败,请重试!");
			}

		} else {
			ToastUtils.showToast("操作失败,请重试!");
		}
	}
}
