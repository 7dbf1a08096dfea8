/*
 * Declares a single callback method that receives a Bitmap.
 */
package com.quadevik.ImageUtil;

import android.graphics.Bitmap;

/**
 * 图片下载完成的回调;下载失败时bitmap为null
 */
public interface MyBitmapCallBack {
	void callBack(Bitmap bitmap);
}
