/*
 * Posts the checker's params to the version-check URL and parses the JSON reply into the owning
 * AppUpdateChecker's fields before asking it to show the update dialog.
 */
package com.quadevik.net;

import android.content.Context;

import com.quadevik.Application.AppConstants.Counter;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.text.StringUtils2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交请求的Task
 * 
 */
class AppUpdateTask extends BaseHttpTask {
	/**
	 * 构造方法
	 *@param 更新对象，上下文 
	 */
	AppUpdateTask(AppUpdateChecker o, Context context) {
		super(context);
		owner = o;
	}
	final AppUpdateChecker owner;

	/**
	 * 设置请求
	 */
	@Override
	protected void setRequest(String requestUrl, Map<String, Object> ignore) {
		// Any URL passed in is replaced, and the body always comes from owner.params.
		requestUrl = UrlConfig.mobileUrl + UrlConfig.selectMobileTypePath;// 升级的请求地址
		super.setRequest(requestUrl, owner.params);
	}

	@Override
	protected void onResult(String responseText) {
		if (StringUtils2.isNullOrPlaceholder(responseText)) {// 检查空值
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {// 填充值
			try {
				// 获得Json对象，生成JSONObject对象处理数据
				JSONObject object = new JSONObject(responseText);
				// A reply without a code keeps -1 and falls to default, so nothing is shown.
				int code = -1;// 返回码

				// 获取json的返回码
				if (object.has("code")) {
					code = object.getInt("code");
				}

				switch (code) {
				case 0:
					JSONObject data = null;// 初始化JSON数据

					// 获取json的数据信息
					if (!object.has("data")) {
						// Code 0 with no data object ends here without any dialog.
						break;
					} else {
						data = object.getJSONObject("data");
					}
					int versionType = 0;

					// 获取json的更新描述信息
					if (data.has("description")) {
						owner.updateDescription = data.getString("description");// 更新的文件描述

					}
					// 获取更新连接地址
					if (data.has("linkUrl")) {
						owner.updateUrl = data.getString("linkUrl");
					}

					// 获取升级类型
					if (data.has("type")) {
						versionType = data.getInt("type");// 升级的文件类型
					}
					// 获取升级的版本号
					if (data.has("version")) {
						// If version is absent, latestVersion stays at 0.0, so no dialog appears
						// for any current version of 0 or above.
						owner.latestVersion = data.getDouble("version");
					}
					Counter counter = null;
					counter.counter = versionType;

					// The owner's fields are set first because showUpdateDialog reads them;
					// versionType defaults to 0, which is an optional update.
					owner.showUpdateDialog( versionType);
					break;
				default:

					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
