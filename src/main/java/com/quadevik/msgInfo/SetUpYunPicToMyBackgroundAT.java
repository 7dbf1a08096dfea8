/*
 * Uploads one local image to UpYun off the main thread. doInBackground builds a time-stamped save
 * key, a policy with an expiry from MyUpYuanGuoQiTime and a signature over that policy, then
 * returns the uploader's result. onPostExecute passes that result, or null after an
 * UpYunException, to the callback.
 */
package com.quadevik.msgInfo;

import android.os.AsyncTask;

import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.common.UpYuanGuoQiTime.MyUpYuanGuoQiTime;
import com.quadevik.common.log.LogUtils;
import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;
import com.upyun.api.utils.UpYunUtils;

import java.io.File;

/**
 * 上传个人主页背景图片到又拍云，回调返回图片路径（失败时为 null）
 */
public class SetUpYunPicToMyBackgroundAT extends AsyncTask<String, Void, String> {

	private final String mStrPicPath;
	private final MyBaseCallBack mCallBack;

	public SetUpYunPicToMyBackgroundAT(String picPath, MyBaseCallBack callBack) {
		mStrPicPath = picPath;
		mCallBack = callBack;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// The millisecond timestamp makes each save key distinct, giving names of the form
			// Background_<millis>.jpg, unless two uploads start in the same millisecond.
			String saveKey = File.separator + "YOUR_UPYUN_BUCKET" + File.separator + "UsersService"
					+ File.separator + "Background_" + System.currentTimeMillis() + ".jpg";
			String policy = UpYunUtils.makePolicy(saveKey, MyUpYuanGuoQiTime.getUpYuanGuoQiTime(), "YOUR_UPYUN_BUCKET");
			// The signature is computed over the policy joined by '&' to the form-API key string,
			// as the UpYun form upload expects.
			String signature = UpYunUtils.signature(policy + "&" + "YOUR_UPYUN_FORM_API_SECRET");
			return Uploader.upload(policy, signature, "YOUR_UPYUN_BUCKET", mStrPicPath);
		} catch (UpYunException e) {
			LogUtils.logErrorWithThrowable("SetUpYunPicToMyBackgroundAT", "upload", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// Called without a null check, so the callback given to the constructor must not be null.
		mCallBack.callBack(result);
	}
}
