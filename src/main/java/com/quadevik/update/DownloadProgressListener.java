/*
 * Receives Umeng download callbacks for UpdateChecker and logs them under its tag.
 */
package com.quadevik.update;

import com.quadevik.Application.AppConstants;
import com.quadevik.common.log.LogUtils;
import com.umeng.update.UmengDownloadListener;

class DownloadProgressListener implements UmengDownloadListener {

	final UpdateChecker manager;

	DownloadProgressListener(UpdateChecker manager) {
		this.manager = manager;
	}

	@Override
	public void OnDownloadUpdate(int percent) {
		LogUtils.logDebug(manager.tag, "OnDownloadUpdate() : progress = " + percent);
	}
	
	@Override
	public void OnDownloadStart() {
		LogUtils.logDebug(manager.tag, "OnDownloadStart()");
	}
	
	@Override
	public void OnDownloadEnd(int result, String file) {
		LogUtils.logDebug(manager.tag, "OnDownloadEnd() : result = " + result + " ,file = " + file);
		// Every download end, whatever the result, clears AppConstants.enabled before the result
		// code is logged. Codes other than 0, 1 and 3 get only the first log line.
		AppConstants.enabled = false;
		switch (result) {
		case 0: // 下载失败
			LogUtils.logDebug(manager.tag, "下载失败");
			break;
		case 1: // 下载成功
			LogUtils.logDebug(manager.tag, "下载成功");
			break;
		case 3: // 增量更新请求全包更新
			LogUtils.logDebug(manager.tag, "增量更新请求全包更新");
			break;
		default:
			break;
		}
	}
}
