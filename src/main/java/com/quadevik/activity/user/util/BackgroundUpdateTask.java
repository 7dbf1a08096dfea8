/*
 * Handles the server reply to a background image change. When the reply's "code" is 0, it shows a
 * success toast and writes the new URL into the local USER row for the user id given at
 * construction. UserInfoUpdater.updateBackground creates and runs this task, and BaseHttpTask
 * passes the reply to onResult.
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

class BackgroundUpdateTask extends BaseHttpTask {

	private final String newValue;

	private final String userId;

	BackgroundUpdateTask(Context context, String function, Map<String, Object> paramMap, boolean cache, String newValue,
			String userId) {
		super(context, function, paramMap, cache);
		this.newValue = newValue;
		this.userId = userId;
	}

	@Override
	protected void onResult(String result) {
		LogUtils.logInfo("00", "更新用户背景URL结果：" + result);
		// A null or placeholder reply is shown as a network error.
		if (StringUtils2.isNullOrPlaceholder(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			try {
				JSONObject obj = new JSONObject(result);
				// A reply with no "code", a nonzero code or unparsable JSON leaves the local row
				// unchanged and shows nothing.
				if (obj.has("code")) {
					switch (obj.getInt("code")) {// 判断code值
					case 0:
						ToastUtils.showToast("修改背景成功");
						DBAdapter dbAdapter = new DBAdapter();
						dbAdapter.open();
						dbAdapter.getDatabase().execSQL("update USER set user_background_url = ? where user_id = ?",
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
