/*
 * Adapter over ImageUploadTask that keeps an older call style: the page tag is forwarded to
 * setTag, and a MyUpLoadImageCallBack is wrapped in an UploadCallback.
 */
package com.quadevik.activity.CheLiangRenZheng;

import android.content.Context;

import com.quadevik.activity.carinfo.ImageUploadTask;
import com.quadevik.activity.carinfo.UploadCallback;

/**
 * 车辆认证图片上传（旧版页面用）：同 ImageUploadTask，结果交给 MyUpLoadImageCallBack
 */
public class UpLoadCarMarkImageAT extends ImageUploadTask {

	public UpLoadCarMarkImageAT(Context context, String userId, String path, String time) {
		super(context, userId, path, time);
	}

	public void setPAGETAG(String pageTag) {
		setTag(pageTag);
	}

	public void setCallBack(final MyUpLoadImageCallBack callBack) {
		setCallback(new UploadCallback() {
			@Override
			public void onUploadResult(String fileName, String url) {
				// File name and URL pass through unchanged and in the same order.
				callBack.getImageUrl(fileName, url);
			}
		});
	}
}
