/*
 * Runs when the cache-clearing work posts its message. It closes the account settings screen's
 * progress dialog, then shows and logs a "cache cleared" notice.
 */
package com.quadevik.activity.user;

import android.os.Message;

import com.quadevik.common.log.LogUtils;
import com.quadevik.handler.BaseHandler;
import com.quadevik.ToolUtils.ToastUtils;

class CacheClearHandler extends BaseHandler {

	final UserAccountSetActivity activity;
	CacheClearHandler(UserAccountSetActivity activity)
	{
		this.activity =activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.progressDialog.dismiss();
		ToastUtils.showToast("缓存已清理！");
		LogUtils.logDebug(activity.tag, "缓存已清理！");
	}
}
