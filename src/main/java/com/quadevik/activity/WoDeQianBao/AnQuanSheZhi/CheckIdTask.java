/*
 * Reads the reply for a CheckIdRequest and routes it to the owner. A reply flagged by
 * isNullOrPlaceholder toasts R.string.NetWorkException and calls start(); otherwise the parsed
 * code goes to onError, and code 0 with data.id also calls onIdReceived.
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

class CheckIdTask extends BaseHttpTask {

	final CheckIdRequest owner;

	CheckIdTask(CheckIdRequest owner, Context context, String url,
			Map<String, Object> params, boolean isShowLoading) {
		super(context, url, params, isShowLoading);
		this.owner = owner;
	}

	@Override
	protected void onResult(String results) {
		// Default used when the reply has no code field, which then reaches onError as -1.
		int code = -1;
		if (StringUtils2.isNullOrPlaceholder(results)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			owner.start();
		} else {
			try {
				JSONObject json = new JSONObject(results);
				code = json.has("code") ? json.getInt("code") : code;
				// Called for every parsed code, success included, before the id check.
				owner.onError(code);
				// For example {"code":0,"data":{"id":7}} gives onError(0) then onIdReceived(7),
				// while {"code":2021,"data":{"id":7}} gives only onError(2021).
				if (code == 0&&json.has("data")) {
					JSONObject jsonObj = json.getJSONObject("data");
					if (jsonObj.has("id")) {
						long id = jsonObj.getLong("id");
						owner.onIdReceived(id);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// A JSON failure after onError has run, such as a non-object data, triggers
				// start() as well.
				owner.start();
			}
		}
	}
}
