/*
 * Uploads one photo file to the UpYun bucket off the main thread. doInBackground builds a save
 * key, signs an upload policy and calls Uploader.upload; onPostExecute then runs on the main
 * thread and either shows a failure toast or hands the returned string to the callback.
 * setCallback has to be called before execute for a success to be delivered; without a callback a
 * success is only logged.
 */
package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

import android.os.AsyncTask;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.UpYuanGuoQiTime.MyUpYuanGuoQiTime;
import com.quadevik.common.log.LogUtils;
import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;
import com.upyun.api.utils.UpYunUtils;

import java.io.File;

/**
 * 把动态的一张照片上传到又拍云（同 WeiBoFaBuActivity 的上传）：保存路径以照片序号结尾
 * （/lehecheshang/UsersNotes/用户/Notes_时间_序号.jpg），成功后把返回的地址交给回调。
 */
class ImageUploadTask extends AsyncTask<String, Void, String> {

	private static final String BUCKET = "lehecheshang";

	private final String userId;
	private final String slot;
	private final String path;
	private UploadCallback2 callback = null;

	ImageUploadTask(String userId, String slot, String path) {
		this.userId = userId;
		this.slot = slot;
		this.path = path;
	}

	void setCallback(UploadCallback2 callback) {
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// The key joins the user id, the current time in milliseconds and the slot. For user
			// 42 and slot 3 it gives /lehecheshang/UsersNotes/42/Notes_<millis>_3.jpg, so repeat
			// uploads to one slot get distinct keys.
			String saveKey = File.separator + BUCKET + File.separator + "UsersNotes" + File.separator + userId
					+ File.separator + "Notes" + "_" + System.currentTimeMillis() + "_" + slot + ".jpg";
			String policy = UpYunUtils.makePolicy(saveKey, MyUpYuanGuoQiTime.getUpYuanGuoQiTime(), BUCKET);
			// The signature covers the policy followed by '&' and a fixed key string.
			String signature = UpYunUtils.signature(policy + "&" + "YOUR_UPYUN_FORM_API_SECRET");
			return Uploader.upload(policy, signature, BUCKET, path);
		} catch (UpYunException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		LogUtils.logDebug("ImageUploadTask", "upload " + slot + " -> " + result);
		if (result == null) {
			ToastUtils.showToast("照片上传失败");
		} else if (callback != null) {
			callback.onUploaded(result);
		}
	}
}
