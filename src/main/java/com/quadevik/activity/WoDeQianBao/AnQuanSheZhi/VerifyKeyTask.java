/*
 * Parses the reply to a VerifyKeyRequest. An unusable reply or a JSON error calls owner.start();
 * otherwise onError receives the code, and a data object also yields onKeyReceived with data.key
 * or "".
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyKeyTask extends BaseHttpTask {

	final VerifyKeyRequest owner;

	VerifyKeyTask(VerifyKeyRequest owner, Context context, String url,
			Map<String, Object> params, boolean isShowLoading) {
		super(context, url, params, isShowLoading);
		this.owner = owner;
	}

	@Override
	protected void onResult(String results) {
		// Stays -1 without a code field, and onError then receives -1.
		int code = -1;
		if (StringUtils2.isNullOrPlaceholder(results)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			owner.start();
		} else {
			try {
				JSONObject json = new JSONObject(results);
				code = json.has("code") ? json.getInt("code") : code;
				owner.onError(code);
				// The code is not checked here, so a failure reply that carries data still leads
				// to onKeyReceived after onError.
				if (json.has("data")){
					String key = "";
					JSONObject jsonObj = json.getJSONObject("data");
					// For example {"code":2021,"data":{"key":"k"}} gives onError(2021) and then
					// onKeyReceived("k"), while a data object without key gives "".
					key = jsonObj.has("key") ? jsonObj.getString("key") : key;
					owner.onKeyReceived(key);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				owner.start();
			}
		}
	}
}
