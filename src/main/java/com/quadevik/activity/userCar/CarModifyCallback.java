/*
 * Handles the server reply after the edited vehicle is submitted. Code 0 hands off to
 * sendToDBAdapter, and code 106 posts message 101 to the activity handler as CarInfoCallback does.
 * Code 888 and any unknown code show the network-error string. An empty reply shows a retry toast,
 * and a JSON error is only logged.
 */
package com.quadevik.activity.userCar;

import com.quadevik.R;
import com.quadevik.common.AppSettings;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Modify vehicle information
 */
class CarModifyCallback implements ResultCallback{
	//外部Activity引用/构造方法
	final CheLiangEditActivity activity;

	CarModifyCallback(CheLiangEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		LogUtils.logDebug(activity.logTag, "修改车辆结果：" + result);
		if (!StringUtils2.isNullOrPlaceholder(result)) {
			try {
				JSONObject object = new JSONObject(result);
				String message = "";
				// "message" is optional and is only logged; no toast uses its text.
				if (object.has("message")) {
					message = object.getString("message");
					LogUtils.logDebug(activity.logTag, "message = " + message + ";");
				}
				if (object.has("code")) {
					int code = object.getInt("code");
					switch (code) {
					case 0:
						// Success is reported and the screen closes only when sendToDBAdapter returns
						// true; otherwise it stays open with no toast.
						if (activity.sendToDBAdapter()) {
							// The auto-login flag is set only on this success path.
							AppSettings.autoLoginEnabled = true;
							ToastUtils.showToast("车辆修改成功");
							activity.finish();
						}
						break;
					case 106:
						activity.handler.sendEmptyMessage(101);
						break;
					// 后台错误
					case 888:
						message = "";
						LogUtils.logDebug(activity.logTag, message);
						ToastUtils.showToastResId(R.string.NetWorkException);
						break;
					// Unknown codes show the same network-error toast as 888.
					default:

						ToastUtils.showToastResId(R.string.NetWorkException);
						break;
					}
				}
			} catch (JSONException e) {
				LogUtils.logDebug(activity.logTag, "JSON解析出错！");
				e.printStackTrace();
			}
		} else {
			ToastUtils.showToast("操作失败,请重试!");
		}
	}

}
