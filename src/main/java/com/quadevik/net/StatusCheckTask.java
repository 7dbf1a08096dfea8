/*
 * Posts an AbstractStatusLoader's params to UrlConfig.isNewWeiboMainPath and stores the outcome in
 * the shared AppState.loadFlag instead of returning it.
 */
package com.quadevik.net;

import android.content.Context;

import com.quadevik.common.AppState;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.text.StringUtils2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查状态程序Task
 * 
 *
 */
class StatusCheckTask extends BaseHttpTask {
	/**
	 * 构造方法
	 *@param 更新请求对象，上下文 
	 */
	StatusCheckTask(AbstractStatusLoader o, Context context) {
		super(context);
		owner = o;
	}
	final AbstractStatusLoader owner;

	/*
	 * 设置执行的请求
	 */
	@Override
	protected void setRequest(String requestUrl, Map<String, Object> ignore) {
		requestUrl = UrlConfig.mobileUrl+UrlConfig.isNewWeiboMainPath;
		super.setRequest(requestUrl, owner.params);
	}
	/**
	 * 检查返回结果的状态值
	 */
	@Override
	protected void onResult(String responseText) {
		// A blank reply leaves the flag untouched.
		if (!StringUtils2.isNullOrPlaceholder(responseText)) {

			try {
				JSONObject object = new JSONObject(responseText);// 获得JSON对象
				int code = -1;
				if (object.has("code")) {// 更新状态值
					code = object.getInt("code");
				}

				// Code 0 sets the flag and 323 clears it. Any other code, including -1 for a
				// missing code, leaves the previous value in place.
				switch (code) {
				case 0:
					AppState.loadFlag = true;
					break;

				case 323:
					AppState.loadFlag = false;
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
