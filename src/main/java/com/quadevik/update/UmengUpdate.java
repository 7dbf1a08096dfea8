/*
 * Runs a Umeng update check and routes its result. When a new version comes back, the response is
 * parked in a static field of AppUpdateDialog and that activity is started; other results only log
 * and, when asked, toast. The constructor shows an optional progress dialog and then configures
 * the agent and starts the check, and the listener closes the dialog once a status arrives.
 * AppConstants.enabled is cleared on timeout, on any other non-update status and whenever a
 * download ends.
 */
package com.quadevik.update;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.quadevik.Application.AppConstants;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.log.LogUtils;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class UmengUpdate {

	/** 更新提示 */
	private ProgressDialog mProgressDialog = null;

	private String PAGETAG = "UmengUpdate";

	private Context mContext = null;

	private Activity mActivity = null;

	/**
	 * When true the check is user-initiated: a progress dialog is shown and the outcome is
	 * toasted. When false it stays silent apart from logging and launching the update dialog.
	 */
	private boolean isShow = false;

	public UmengUpdate(Context mContext, Activity mActivity, boolean isShow) {
		this.mContext = mContext;
		this.mActivity = mActivity;
		this.isShow = isShow;
		if (isShow) {
			mProgressDialog = ProgressDialog.show(mContext, "", "正在检测更新...");
		}
		initUmengUpdate();
	}

	private void initUmengUpdate() {
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setDeltaUpdate(true);
		// Auto popup is off so the library's own dialog stays hidden; the listener below opens
		// AppUpdateDialog instead.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setRichNotification(true);
		UmengUpdateAgent.setUpdateUIStyle(0);
		UmengUpdateAgent.update(mContext);
		// 监听更新状态。
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse response) {
				// mProgressDialog is null unless isShow was true, hence the null check.
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.cancel();
				}
				LogUtils.logDebug(PAGETAG, "onUpdateReturned() : updateStatus = " + updateStatus);
				switch (updateStatus) {
				case 0:
					hasNewVersion = true;
					LogUtils.logDebug(PAGETAG, "发现新版本");
					// 自定义对话框
					if (null == response) {
						// A found update with no response cannot be shown, so the user only gets
						// the busy-server toast.
						LogUtils.logDebug(PAGETAG, "Umeng更新 : response = " + response);
						if (isShow) {
							ToastUtils.showToast("服务器繁忙，请重试！");
						}
					} else {
						LogUtils.logDebug(PAGETAG, "版本 ： " + response.version + ", 说明： " + response.updateLog + ", 大小： = "
								+ response.target_size);
						LogUtils.logDebug(PAGETAG, response.origin + "/" + response.proto_ver + "/" + response.size + "/"
								+ response.new_md5 + "/" + response.patch_md5);
						// Stored before startActivity so it is already set when the dialog
						// activity starts; no data travels in the Intent.
						AppUpdateDialog.pendingResponse = response;
						Intent intent = new Intent(mContext, AppUpdateDialog.class);
						mActivity.startActivity(intent);
					}
					break;
				case 3:// 超时
					LogUtils.logDebug(PAGETAG, "连接超时，请检查您的网络设置！");
					AppConstants.enabled = false;
					if (isShow) {
						ToastUtils.showToast("连接超时，请检查您的网络设置！");
					}
					break;
				// Every status other than 0 and 3 ends here.
				default:
					LogUtils.logDebug(PAGETAG, "没有发现新版本");
					AppConstants.enabled = false;
					if (isShow) {
						ToastUtils.showToast("没有发现新版本");
					}
					break;
				}
			}
		});
		UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {
			@Override
			public void OnDownloadUpdate(int arg0) {
				LogUtils.logDebug(PAGETAG, "OnDownloadUpdate() : progress = " + arg0);
			}

			@Override
			public void OnDownloadStart() {
				LogUtils.logDebug(PAGETAG, "OnDownloadStart()");
			}

			@Override
			public void OnDownloadEnd(int result, String file) {
				LogUtils.logDebug(PAGETAG, "OnDownloadEnd() : result = " + result + " ,file = " + file);
				// Cleared for every download result, success or failure, before the result is
				// inspected.
				AppConstants.enabled = false;
				switch (result) {
				case 3:
					LogUtils.logDebug(PAGETAG, "增量更新请求全包更新");
					break;
				case 1:
					LogUtils.logDebug(PAGETAG, "下载成功");
					break;
				case 0:
					LogUtils.logDebug(PAGETAG, "下载失败");
					break;
				default:
					break;
				}
			}
		});
		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
			@Override
			public void onClick(int status) {
				LogUtils.logDebug(PAGETAG, "onClick() : status = " + status);
			}
		});
	}

	/**
	 * Set true only by the update listener and never reset in this class, so once an update is
	 * seen it stays true for the process.
	 */
	public static boolean hasNewVersion = false;

}
