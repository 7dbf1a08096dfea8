/*
 * Checks a phone verification code for PhoneVerifyBaseTask without a progress indicator. A code 0
 * reply with data passes the userId and uuId, each empty when absent, to the owner's execute2.
 * Code 113 shows a wrong-code toast. Other codes, blank replies and parse errors end silently.
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeTask extends BaseHttpTask {

	final PhoneVerifyBaseTask owner;

	VerifyCodeTask(PhoneVerifyBaseTask owner, Context context) {
		super(context);
		this.owner = owner;
	}
	
	

	@Override
	public void setShowProgress(boolean showProgressBar) {
		// Whatever the caller asks, progress display is forced off.
		super.setShowProgress(false);
	}



	@Override
	protected void setRequest(String action, Map<String, Object> params) {
		super.setRequest(UrlConfig.mobileUrl + UrlConfig.phoneCheckPath,
				owner.params);
	}

	@Override
	protected void onResult(String response) {
		if (!StringUtils2.isNullOrPlaceholder(response)) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				int errorCode = jsonObject.getInt("code");
				switch (errorCode) {
				case 0:
					// Without a data object, a code 0 reply calls nothing on the owner.
					if (jsonObject.has("data")) {
						JSONObject obj = jsonObject.getJSONObject("data");
						String userId = obj.has("userId") ? obj
								.getString("userId") : "";
						String uuId = obj.has("uuId") ? obj
								.getString("uuId") : "";
						owner.execute2(userId, uuId);
					}
					break;
				case 113:
					ToastUtils.showToast("验证码错误");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
