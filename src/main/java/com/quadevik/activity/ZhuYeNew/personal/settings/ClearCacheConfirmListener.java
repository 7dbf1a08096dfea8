/*
 * Runs when the clear-cache dialog is confirmed. It shows a progress dialog, stores it on the
 * activity, then starts ClearCacheTask on a new thread. SettingsHandler dismisses that stored
 * dialog when the task posts message 1020.
 */
package com.quadevik.activity.ZhuYeNew.personal.settings;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;

	ClearCacheConfirmListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
                // 开始缓存清理
                this.activity.clearCacheDialog = ProgressDialog.show(this.activity.thisActivity, "", "缓存清理中...");
                ToastUtils.showToast("缓存清理中...");
                LogUtils.logDebugFor(this.activity.thisActivity, "缓存清理中···");

                // The file deletion runs off the main thread, so the progress dialog keeps showing
                // while the cache is cleared.
                new Thread(new ClearCacheTask(this)).start();
	}

}
