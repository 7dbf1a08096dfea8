/*
 * Handles the reply to a personal description change sent by UserInfoUpdater.updateDescription.
 * When the reply's "code" is 0, it shows a success toast and stores the value in the local
 * USER.user_motto column for the given user id.
 */
package com.quadevik.activity.user.util;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/* 连接网络修改个性签名 */
class MottoUpdateTask extends BaseHttpTask {
	private final String newValue;
	private final String userId;

	MottoUpdateTask(Context context, String function, Map<String, Object> paramMap, boolean cache, String newValue,
			String userId) {
		super(context, function, paramMap, cache);
		this.newValue = newValue;
		this.userId = userId;
	}

	@Override
	protected void onResult(String result) {

		LogUtils.logInfo("00", "未评价:" + result);
		// A null or placeholder reply is treated as a network failure.
		if (StringUtils2.isNullOrPlaceholder(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			try {
				JSONObject obj = new JSONObject(result);
				// Without "code", or with a nonzero code, nothing is shown and the local row keeps
				// its old value; parse errors are swallowed the same way.
				if (obj.has("code")) {
					switch (obj.getInt("code")) {// 判断code值
					case 0:
						ToastUtils.showToast("修改成功");
						DBAdapter dbAdapter = new DBAdapter();
						dbAdapter.open();
						dbAdapter.getDatabase().execSQL("update USER set user_motto = ? where user_id = ?",
								new Object[] { newValue, userId });

						break;
					default:
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {

			}

		}
	}
}
