/*
 * Handles messages for the settings screen. Only what = 1020, posted by ClearCacheTask, is acted
 * on: it closes the activity's clear-cache progress dialog, shows a toast and writes a debug log.
 * All other codes pass through the switch untouched.
 */
package com.quadevik.activity.ZhuYeNew.personal.settings;

import android.os.Message;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.handler.BaseHandler;

class SettingsHandler extends BaseHandler {

	final SettingsActivity activity;

	SettingsHandler(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
        // 缓存清理完成
        case 1020:
                // A null dialog, for example after onDestroy has cleared it, skips both the
                // dismiss and the toast.
                if (this.activity.clearCacheDialog == null) {
                    break;
                }
                this.activity.clearCacheDialog.dismiss();
                ToastUtils.showToast("缓存已清理！");
                LogUtils.logDebugFor(activity.thisActivity, "缓存已清理！");
            break;
		}
	}
}
