/*
 * Posts ListDataLoader's params to the update-password-by-id path and acts on the reply code. Code
 * 0 passes the raw reply to the owner's execute2, and 1001 calls the owner's start(). Any other
 * code, a missing code or a parse error does nothing further.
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

class TokenCheckTask extends BaseHttpTask {
	final ListDataLoader owner;
	
	TokenCheckTask(ListDataLoader owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void setRequest(String action, Map<String, Object> params) {
		super.setRequest(UrlConfig.mobileUrl + UrlConfig.updatePwdByIdPath,
				owner.params);
	}

	@Override
	protected void onResult(String response) {
		// A blank reply only shows the network-error toast and stops.
		if (StringUtils2.isNullOrPlaceholder(response)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}
		
		try {
			JSONObject jsonObject = new JSONObject(response);
			int errorCode = jsonObject.has("code") ? jsonObject.getInt("code")
					: -1;
			switch (errorCode) {
			case 0:
				owner.execute2(response);
				break;
			case 1001:
				owner.start();
				break;
			default:
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
