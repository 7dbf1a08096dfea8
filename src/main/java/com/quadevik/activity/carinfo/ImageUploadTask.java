package com.quadevik.activity.carinfo;

import android.content.Context;
import android.os.AsyncTask;

import com.quadevik.common.UpYuanGuoQiTime.MyUpYuanGuoQiTime;
import com.quadevik.common.log.LogUtils;
import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;
import com.upyun.api.utils.UpYunUtils;

import java.io.File;

/**
 * 车辆认证图片上传到又拍云：保存在 UsersService/用户ID/CarMark_时间.jpg，结果交给 UploadCallback
 */
public class ImageUploadTask extends AsyncTask<String, Void, String> {
	private final long EXPIRATION = MyUpYuanGuoQiTime.getUpYuanGuoQiTime();
	private String tag = "ImageUploadTask";
	private final Context context;
	private final String userId;
	private final String path;
	private final String time;
	private UploadCallback callback = null;

	public ImageUploadTask(Context context, String userId, String path, String time) {
		this.context = context;
		this.userId = userId;
		this.path = path;
		this.time = time;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setCallback(UploadCallback callback) {
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params) {
		String saveKey = File.separator + "YOUR_UPYUN_BUCKET" + File.separator + "UsersService" + File.separator
				+ userId + File.separator + "CarMark_" + time + ".jpg";
		try {
			String policy = UpYunUtils.makePolicy(saveKey, EXPIRATION, "YOUR_UPYUN_BUCKET");
			String signature = UpYunUtils.signature(policy + "&" + "YOUR_UPYUN_FORM_API_SECRET");
			return Uploader.upload(policy, signature, "YOUR_UPYUN_BUCKET", path);
		} catch (UpYunException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		LogUtils.logDebug(tag, "上传 " + path + " -> " + result);
		if (callback != null) {
			callback.onUploadResult(path, result);
		}
	}
}
