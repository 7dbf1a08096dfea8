package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

/**
 * ImageUploadTask 的结果：上传成功时收到照片在图片服务器上的地址。
 */
interface UploadCallback2 {
	void onUploaded(String url);
}
