/*
 * Passes the HTTP response to its SetPayPwdRequest owner: an empty or unparsable body calls
 * owner.start(), and a JSON body passes its code to owner.onError.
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

class SetPayPwdTask extends BaseHttpTask {

	final SetPayPwdRequest owner;

	SetPayPwdTask(SetPayPwdRequest owner, Context context, String url,
			Map<String, Object> params, boolean isShowLoading) {
		super(context, url, params, isShowLoading);
		this.owner = owner;
	}

	@Override
	protected void onResult(String results) {
		// -1 stays as the code when the JSON has no "code" key, so {"msg":"x"} gives onError(-1).
		int code = -1;
		if (StringUtils2.isNullOrPlaceholder(results)) {
			// An empty body is treated as a network failure: the toast shows first, then
			// owner.start() runs.
			ToastUtils.showToastResId(R.string.NetWorkException);
			owner.start();
		} else {
			try {
				JSONObject json = new JSONObject(results);
				code = json.has("code") ? json.getInt("code") : code;
				owner.onError(code);
			} catch (JSONException e) {
				e.printStackTrace();
				owner.start();
			}
		}
	}
}
