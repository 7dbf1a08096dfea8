/*
 * Handles the server reply to an insurance reminder setting request, reaching the detail activity
 * through the clickListener.activity chain. On code 0 the activity stores selectedInsureMillis via
 * saveNextInsureTime and shows the success toast only if that returns true. Code 106 sends Is101
 * to its handler and code 888 does nothing. Any other code, a parse error or an empty reply shows
 * a retry toast.
 */
package com.quadevik.activity.BaoXian;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保险信息设置回调
 */
class InsuranceSetCallback implements ResultCallback {

	final DatePickConfirmListener activity;
	
	InsuranceSetCallback(DatePickConfirmListener confirmListener) {
		this.activity = confirmListener;
	}
	
	@Override
	public void onResult(String result) {
		if (!StringUtils2.isNullOrPlaceholder(result)) {
			try {
				JSONObject retJson = new JSONObject(result);
				int code = retJson.getInt("code");
				switch (code) {
				case 0:
					boolean saveFlag = activity.clickListener.activity.saveNextInsureTime(activity.clickListener.activity.selectedInsureMillis);
					if (saveFlag) {
						ToastUtils.showToast("保险提醒设置成功！");
					}
					break;
				case 106:
					activity.clickListener.activity.handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
					break;
				case 888:
					break;
				default:
					LogUtils.logDebug("BaoXianXiangQingActivity","错误返回的：code ="+code);	
					ToastUtils.showToast("保险提醒设置失败，请确保网络信号正常后重试！");
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.showToast("保险提醒设置失败，请确保网络信号正常后重试！");
			}
		} else {
			LogUtils.logDebug("BaoXianXiangQingActivity","服务器返回result："+result);
			ToastUtils.showToast("发送失败，请确保网络信号正常后重试！");
		}
		// Runs after each handled outcome, including a caught JSONException, so the loading dialog
		// closes whether or not the setting succeeded.
		if (activity.clickListener.activity.loadingDialog.isShowing()) {
			activity.clickListener.activity.loadingDialog.cancel();
		}
	}

}
