/*
 * Acts on the app update check run through AppUpdateChecker. A chosen update is downloaded by
 * UpDataApkDownloadService. An error builds a new UpdateChecker and, unless the code is 1, tells
 * the main activity that the check has finished.
 */
package com.quadevik.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.quadevik.net.AppUpdateChecker;
import com.quadevik.service.UpDataApkDownloadService;
import com.quadevik.update.UpdateChecker;

import java.util.Map;

class UpdateDownloadCallback extends AppUpdateChecker {

	private final MainTabActivity activity;

	UpdateDownloadCallback(MainTabActivity a, Context ctx, Map params) {
		super(ctx, params);
		this.activity = a;
	}

	@Override
	public void onUpdateChosen(int code, String url) {
		// Code 1 (a forced update) also shows a progress dialog that cannot be cancelled while the
		// app downloads.
		if (code == 1) {
			ProgressDialog.show(context, "温馨提示！", "星途App下载中,\n如有其他操作请用【Home】键...")
					.setCancelable(false);
		}
		// The service is started for every code, with the download address under the "url" extra.
		Intent intent = new Intent(context, UpDataApkDownloadService.class);
		intent.putExtra("url", url);
		activity.startService(intent);
	}

	@Override
	public void onError(int code) {
		new UpdateChecker(context, activity, false);
		if (code != 1) {
			activity.onUpdateCheckFinished();
		}
	}

}
