/*
 * HTTP part of the phone check: it posts the owning PhoneRequestTask's params and turns the JSON
 * reply into a code for onError.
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

class SendCodeTask extends
		BaseHttpTask {
	

	final PhoneRequestTask activity;

	SendCodeTask(PhoneRequestTask activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void setRequest(String api, Map<String, Object> params) {
		// The api and params arguments are ignored, so the URL is always mobileUrl plus
		// getCheckResetPath.
		super.setRequest(UrlConfig.mobileUrl + UrlConfig.getCheckResetPath,
				activity.params);
	}

	@Override
	protected void onResult(String str) {
		if (StringUtils2.isNullOrPlaceholder(str)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}
		try {
			JSONObject json = new JSONObject(str);
			// The value stays -1 when the reply has no "code" key, so {"msg":"x"} leads to
			// onError(-1); a JSON parse failure also reports -1.
			int code = -1;
			if (json.has("code")) {
				code = json.getInt("code");
			}
			activity.onError(code);
		} catch (JSONException e) {
			e.printStackTrace();
			activity.onError(-1);
			
		}
	}
}
