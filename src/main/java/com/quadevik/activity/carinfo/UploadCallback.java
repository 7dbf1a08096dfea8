package com.quadevik.activity.carinfo;

/**
 * 图片上传结果：fileName 为本地文件路径，url 为上传后的路径；失败时 url 为 null
 */
public interface UploadCallback {
	void onUploadResult(String fileName, String url);
}
