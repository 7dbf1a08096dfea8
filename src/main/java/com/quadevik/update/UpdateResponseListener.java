/*
 * Handles the result of the Umeng update check. It first closes the checking dialog, then for
 * status 0 hands the response to AppUpdateDialog. For any other status it clears
 * AppConstants.enabled and, when toasts are on, tells the user.
 */
package com.quadevik.update;

import android.content.Intent;

import com.quadevik.Application.AppConstants;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResponseListener implements UmengUpdateListener {

	final UpdateChecker manager;

	UpdateResponseListener(UpdateChecker manager) {
		this.manager = manager;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse response) {
		if (manager.progressDialog != null && manager.progressDialog.isShowing()) {
			manager.progressDialog.cancel();
		}
		LogUtils.logDebug(manager.tag, "onUpdateReturned() : updateStatus = " + updateStatus);
		switch (updateStatus) {
		case 0: // has update
			UpdateChecker.updateFound = true;
			LogUtils.logDebug(manager.tag, "发现新版本");
            // A reported update without a response only shows a busy message; updateFound is
            // already true and enabled is left unchanged.
            if (response == null) {
                LogUtils.logDebug(manager.tag, "Umeng更新 : response = " + response);
				if (manager.showToast) {
					ToastUtils.showToast("服务器繁忙，请重试！");
				}
                 break;
            }
			// 判断是选择性升级还是强制升级
			if ((response.version + "f").equals(manager.upgradeMode)) {
				AppConstants.Counter.counter = 1;
			}
			LogUtils.logDebug(manager.tag, "版本 ： " + response.version + ", 说明： "
					+ response.updateLog + ", 大小： = " + response.target_size);
			LogUtils.logDebug(
					manager.tag,
					response.origin + "/" + response.proto_ver + "/"
							+ response.size + "/" + response.new_md5 + "/"
							+ response.patch_md5);
            // The response must be stored before the activity starts, because AppUpdateDialog
            // reads this static field in onCreate and closes when it is null.
            AppUpdateDialog.pendingResponse = response;
            Intent intent = new Intent(manager.context, AppUpdateDialog.class);
            manager.activity.startActivity(intent);
			break;
		case 3:
			LogUtils.logDebug(manager.tag, "连接超时，请检查您的网络设置！");
			AppConstants.enabled = false;
			if (manager.showToast) {
				ToastUtils.showToast("连接超时，请检查您的网络设置！");
			}
			break;
		default:
			LogUtils.logDebug(manager.tag, "没有发现新版本");
			AppConstants.enabled = false;
			if (manager.showToast) {
				ToastUtils.showToast("没有发现新版本");
			}
			break;
		}
	}
}
