/*
 * The same UpYun upload flow, used for the user's head icon. The save key goes under the UsersIcon
 * folder of BUCKET, and the signed policy is sent with the local file. onPostExecute logs the
 * local path next to the result and then passes the result to the callback if there is one.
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
 * 上传头像到又拍云：把截好的头像图片（本地路径）传上去，把返回的图片地址交给回调；失败时回调得到 null。
 */
public class SetUpYunPicToMyHeadIconAT extends AsyncTask<String, Void, String> {

	private static final String PAGETAG = "SetUpYunPicToMyHeadIconAT";
	private static final String BUCKET = "lehecheshang";

	private final String localPath;
	private final MyBaseCallBack callBack;

	public SetUpYunPicToMyHeadIconAT(String localPath, MyBaseCallBack callBack) {
		this.localPath = localPath;
		this.callBack = callBack;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// The name ends in the current millisecond time, so repeated uploads of the same local
			// file get different keys.
			String saveKey = File.separator + BUCKET + File.separator + "UsersIcon" + File.separator + "Icon_"
					+ System.currentTimeMillis() + ".jpg";
			String policy = UpYunUtils.makePolicy(saveKey, MyUpYuanGuoQiTime.getUpYuanGuoQiTime(), BUCKET);
			String signature = UpYunUtils.signature(policy + "&" + "YOUR_UPYUN_FORM_API_SECRET");
			return Uploader.upload(policy, signature, BUCKET, localPath);
		} catch (UpYunException e) {
			// Only UpYunException is caught; returning null is how the callback learns the upload
			// failed.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		LogUtils.logDebug(PAGETAG, "头像上传：" + localPath + " -> " + result);
		// A null callback is tolerated here, and the log line above still runs.
		if (callBack != null) {
			callBack.callBack(result);
		}
	}
}
