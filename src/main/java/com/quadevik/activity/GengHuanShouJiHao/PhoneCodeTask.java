/*
 * Posts the owning BaseVerifyTask's params to the reset-phone path and turns the JSON reply into
 * callbacks: code 0 calls owner.execute2, and anything else calls owner.onError and then
 * owner.start.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneCodeTask extends BaseHttpTask {

	final BaseVerifyTask owner;

	PhoneCodeTask(BaseVerifyTask owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void setRequest(String url, Map<String, Object> params) {
		String path1 = UrlConfig.mobileUrl + UrlConfig.resetPhonePath;
		super.setRequest(path1, owner.params);
	}

	@Override
	protected void onResult(String result) {

		// 0 表示成功，其他表示失败
		int flag = 1;

		try {

			// A reply rejected by isNullOrPlaceholder skips parsing; it leaves flag at 1, as does
			// unparsable JSON. A reply without code is treated as -1, passed to onError, and also
			// ends in owner.start.
			if (!StringUtils2.isNullOrPlaceholder(result)) {
				JSONObject json = new JSONObject(result);

				int code = -1;

				if (json.has("code")) {
					code = json.getInt("code");
				}

				switch (code) {
					case 0:
						flag = 0;
						break;
					default:
						flag = 1;
						owner.onError(code);
						break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			flag = 1;
		}

		if (flag != 0) {
			owner.start();
		} else {
			owner.execute2("");
		}
	}
}
