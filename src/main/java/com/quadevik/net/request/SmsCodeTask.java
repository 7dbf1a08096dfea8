/*
 * Requests an SMS code for RegisterBaseTask and routes the reply. Code 0 hands the returned
 * userId, or an empty string when it is absent, to the owner's execute2. Codes 114 and 3000 only
 * show a toast. Any other code, a parse error or a blank reply shows a toast and then calls the
 * owner's start().
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeTask extends BaseHttpTask {

	final RegisterBaseTask owner;

	SmsCodeTask(RegisterBaseTask owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void setRequest(String action, Map<String, Object> params) {
		// Sends the owner's params to the identification-code path, ignoring the arguments passed
		// in.
		super.setRequest(UrlConfig.mobileUrl + UrlConfig.getIdentifCodePath,
				owner.params);
	}

	@Override
	protected void onResult(String response) {
		boolean isReset = false;
		if (!StringUtils2.isNullOrPlaceholder(response)) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				int errorCode = jsonObject.getInt("code");
				switch (errorCode) {
				case 0:
					String userId = "";
					if (jsonObject.has("data")) {
						JSONObject obj = jsonObject.getJSONObject("data");
						userId = obj.has("userId") ? obj.getString("userId")
								: "";
					}
					owner.execute2(userId);
					break;
				case 114:
					ToastUtils.showToast("此号码90秒后在重新获取验证！");
					break;
				case 3000:
					ToastUtils.showToast("该手机号已被注册，请换一个试试...");
					break;
				default:
					ToastUtils.showToast("服务器异常，请稍候再试...code:" + errorCode);
					isReset = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.showToastResId(R.string.NetWorkException);
				isReset = true;
			}
		} else {
			ToastUtils.showToastResId(R.string.NetWorkException);
			isReset = true;
		}

		// Known refusals such as 114 and 3000 leave isReset false, so start() runs only after
		// server or network failures.
		if (isReset) {
			owner.start();
		}
	}
}
