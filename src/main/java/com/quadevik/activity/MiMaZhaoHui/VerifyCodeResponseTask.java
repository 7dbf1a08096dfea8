/*
 * HTTP part of the new-password submission: it posts the owning VerifyCodeTask's params to
 * resetPasswordPath and passes the reply code to onError.
 */
package com.quadevik.activity.MiMaZhaoHui;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeResponseTask extends
		BaseHttpTask {

	final VerifyCodeTask activity;

	VerifyCodeResponseTask(VerifyCodeTask verifyCodeTask, Context context) {
		super(context);
		this.activity = verifyCodeTask;
	}

	@Override
	protected void setRequest(String api, Map<String, Object> params) {
		super.setRequest(UrlConfig.mobileUrl + UrlConfig.resetPasswordPath,
				activity.params);
	}

	@Override
	protected void onResult(String str) {
		// An empty or placeholder reply only shows the network toast, so neither onError nor start
		// runs.
		if (StringUtils2.isNullOrPlaceholder(str)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}
		JSONObject json;
		try {
			json = new JSONObject(str);
			int code = -1;
			if (json.has("code")) {
				code = json.getInt("code");
			}
			activity.onError(code);
		} catch (JSONException e) {
			// Unparsable JSON calls start, which in ResetPasswordTask shows the failure dialog; a
			// reply without "code" reaches onError(-1) instead.
			activity.start();
			e.printStackTrace();
		}
	}
}
