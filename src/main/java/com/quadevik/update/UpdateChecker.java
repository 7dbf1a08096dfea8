/*
 * Starts a Umeng update check and holds the state its listeners read. The constructor optionally
 * shows a progress dialog, then configures the agent and triggers the check. It also reads the
 * upgrade_mode online parameter and registers the response, download and dialog listeners, each
 * given this object.
 */
package com.quadevik.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class UpdateChecker {
	
	Context context = null;
	Activity activity = null;
	String tag = UpdateChecker.class.getSimpleName();
	ProgressDialog progressDialog = null;
	
	/**
	 * Set true by UpdateResponseListener when a new version is reported.
	 */
	public static boolean updateFound = false;
	boolean showToast = false;
	String upgradeMode = "";
	
	public UpdateChecker(Context context, Activity activity, boolean showToast) {
		this.context = context;
		this.activity = activity;
		this.showToast = showToast;

		if (this.showToast) {
			progressDialog = ProgressDialog.show(context, "", "正在检测更新...");
		}

		checkUpdate();
	}

	private void checkUpdate() {
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setDeltaUpdate(true);
		// 不自动弹出更新提示，由监听器处理检测结果
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setRichNotification(true);
		UmengUpdateAgent.setUpdateUIStyle(0);
		UmengUpdateAgent.setUpdateCheckConfig(false);
		UmengUpdateAgent.update(context);

		// upgradeMode is compared with the returned version plus "f" to mark a forced update.
		upgradeMode = MobclickAgent.getConfigParams(context, "upgrade_mode");

		UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));

		// 下载进度回调
		UmengUpdateAgent.setDownloadListener(new DownloadProgressListener(this));

		// 对话框按钮的监听器
		UmengUpdateAgent.setDialogListener(new DialogButtonListener(this));
	}
}
