/*
 * Update check built on AppUpdateChecker. When the user chooses to update, onUpdateChosen either
 * hands off to activity.installApk because the download service is already running, or starts
 * UpDataApkDownloadService with the url. onError builds an UpdateChecker against the activity's
 * window and catches BadTokenException, which is thrown when that window can no longer show it.
 */
package com.quadevik.activity.ZhuYeNew.personal.settings;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.AppUpdateChecker;
import com.quadevik.service.ServiceChecker;
import com.quadevik.service.UpDataApkDownloadService;
import com.quadevik.update.UpdateChecker;

import java.util.Map;

class UpdateCheckRequest extends AppUpdateChecker {

	final SettingsActivity activity;

	UpdateCheckRequest(SettingsActivity activity, Context context,
			Map<String, Object> requestParams) {
		super(context, requestParams);
		this.activity = activity;
	}
	
	//添加下载app
	@Override
	public void onUpdateChosen(int op, String url) {
        // op is never read; only the service state and the url decide what happens.
        ServiceChecker checker = new ServiceChecker(context);
        // If the download service is already running, installApk tries to open the install
        // view instead of starting a second download.
        if (checker.isServiceRunning("com.quadevik.service.UpDataApkDownloadService")) {
            this.activity.installApk();
        } else {
            // A url that isNullOrPlaceholder rejects starts no download and shows no message.
            if (!StringUtils2.isNullOrPlaceholder(url)) {
                Intent intent = new Intent(context, UpDataApkDownloadService.class);
                intent.putExtra("url", url);
                this.activity.startService(intent);
                ToastUtils.showToast("安驰App已经在下载中，请下载好后安装！");
            }
        }
    }

	@Override
	public void onError(int versionStatus) {
        try {
            // The true argument is passed as given; if the activity's window token is no longer
            // valid, the trace is printed and nothing is shown.
            new UpdateChecker(context, activity.thisActivity, true);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
