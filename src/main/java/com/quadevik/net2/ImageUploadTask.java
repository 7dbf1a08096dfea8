/*
 * Runs the upload on a background thread and hands the callback on the UI thread whatever
 * Uploader.upload returns, or null after an UpYunException. The policy is built from a save key
 * and the expiry given by MyUpYuanGuoQiTime. It is then signed together with the form API secret.
 */
package com.quadevik.net2;

import android.os.AsyncTask;

import com.quadevik.common.UpYuanGuoQiTime.MyUpYuanGuoQiTime;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net.ResultCallback;
import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;
import com.upyun.api.utils.UpYunUtils;

import java.io.File;

/**
 * 上传一张本地图片到又拍云，回调返回图片的路径（失败时为 null）
 */
public class ImageUploadTask extends AsyncTask<String, Void, String> {

	private final String picturePath;
	private final ResultCallback callback;

	public ImageUploadTask(String picturePath, ResultCallback callback) {
		this.picturePath = picturePath;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// The millisecond timestamp keeps the key distinct per upload, giving a key shaped
			// like /bucket/UsersService/Head_<millis>.jpg, since File.separator is "/" on Android.
			String saveKey = File.separator + "YOUR_UPYUN_BUCKET" + File.separator + "UsersService"
					+ File.separator + "Head_" + System.currentTimeMillis() + ".jpg";
			String policy = UpYunUtils.makePolicy(saveKey, MyUpYuanGuoQiTime.getUpYuanGuoQiTime(), "YOUR_UPYUN_BUCKET");
			// The signature is computed over the policy string, then "&", then the secret, so the
			// policy passed to upload must be exactly this string.
			String signature = UpYunUtils.signature(policy + "&" + "YOUR_UPYUN_FORM_API_SECRET");
			return Uploader.upload(policy, signature, "YOUR_UPYUN_BUCKET", picturePath);
		} catch (UpYunException e) {
			LogUtils.logErrorWithThrowable("ImageUploadTask", "upload", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		callback.onResult(result);
	}
}
