/*
 * Handles the reply to a nickname change sent by UserInfoUpdater.updatePetName. When the reply's
 * "code" is 0, it shows a success toast and copies the new value into USER.user_nickname for the
 * given user id. YouKeLoginHelper later reads that column to decide whether a profile is complete.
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

/** 连接网络 修改用户的昵称 */
class NickNameUpdateTask extends BaseHttpTask {
	private final String newValue;
	private final String userId;

	NickNameUpdateTask(Context context, String function, Map<String, Object> paramMap, boolean cache,
			String newValue, String userId) {
		super(context, function, paramMap, cache);
		this.newValue = newValue;
		this.userId = userId;
	}

	@Override
	protected void onResult(String result) {

		LogUtils.logInfo("00", "未评价:" + result);
		// A null or placeholder reply is shown as a network error.
		if (StringUtils2.isNullOrPlaceholder(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			try {
				JSONObject obj = new JSONObject(result);
				// Any other code, or a reply that fails to parse, changes nothing locally.
				if (obj.has("code")) {
					switch (obj.getInt("code")) {// 判断code值
					case 0:
						ToastUtils.showToast("修改成功");
						DBAdapter dbAdapter = new DBAdapter();
						dbAdapter.open();
						dbAdapter.getDatabase().execSQL("update USER set user_nickname = ? where user_id = ?",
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
