package com.quadevik.activity.GeRenZhuYe;

import android.content.Context;

public class ProfileUploader {

	/** 应用实例 */
	private Context context = null;
	
	/** 用户名 */
	String userId = "";
	
	/** 头像 */
	String pic = "";
	
	public interface ResultCallback {
		public void onResult(String result);
	}
	
	ResultCallback callback = null;
	
	/**
	 * 上传头像
	 * @param context 应用实例
	 * @param userId 用户名
	 * @param path 头像存储路径
	 */
	public ProfileUploader(Context context, String userId, String path, ResultCallback cb) {
		this.context = context;
		this.userId = userId;
		this.pic = path;
		this.callback = cb;
		
		upload();
	}
	
	/**
	 * 开始上传
	 */
	private void upload() {
		ProfileUploadTask task = new ProfileUploadTask(this, context);
		task.execute("");
	}
	
}
