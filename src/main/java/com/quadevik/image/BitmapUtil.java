/*
 * Decodes image files at a reduced size and writes bitmaps as JPEG files into the images folder
 * under the app's cache directory. decodeSampledBitmapFromFile first reads only the bounds, picks
 * a power-of-two sample size and can then scale down exactly. saveBitmapFromPath chains it at 800
 * by 480 into saveBitmapSafely and recycles the decoded bitmap afterwards.
 */
package com.quadevik.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片解码(按目标尺寸降采样)和保存到缓存目录
 */
public class BitmapUtil {

	private static final String TAG = "BitmapUtil";
	/** 保存图片的子目录(应用缓存目录下) */
	private static final String IMAGE_DIR = "images";

	/**
	 * 按目标宽高降采样解码;fitSize为true时再缩小到目标宽高以内。文件不存在或无法解码时返回null
	 */
	public static Bitmap decodeSampledBitmapFromFile(String path, float reqWidth, float reqHeight, boolean fitSize) {
		// A null or missing path gives null, which saveBitmapFromPath turns into an empty string.
		if (path == null || !new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Halves until both sides fit the requested size (either orientation).
		float longSide = Math.max(reqWidth, reqHeight);
		float shortSide = Math.min(reqWidth, reqHeight);
		int w = Math.max(options.outWidth, options.outHeight);
		int h = Math.min(options.outWidth, options.outHeight);
		// Long side is compared with long side, so a portrait photo still fits a landscape target.
		// Example: a 4000x3000 image for 800x480 passes at 2000/1500 and at 1000/750, then stops
		// because 500 is below 800, so sampleSize ends at 4.
		while (w / (sampleSize * 2) >= longSide && h / (sampleSize * 2) >= shortSide) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null || !fitSize) {
			return bitmap;
		}
		// Continuing the example, the 1000x750 decode gives min(800/1000, 480/750) = min(0.8,
		// 0.64) = 0.64, which comes out at about 640x480.
		float scale = Math.min(longSide / Math.max(bitmap.getWidth(), bitmap.getHeight()),
				shortSide / Math.min(bitmap.getWidth(), bitmap.getHeight()));
		// A scale of 1 or more means the bitmap already fits, and it is returned as it is rather
		// than enlarged.
		if (scale >= 1f) {
			return bitmap;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
		// createScaledBitmap may return the same object, and recycling it in that case would hand
		// back a recycled bitmap.
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}

	/**
	 * 把图片文件降采样后另存一份,返回新文件路径;失败返回""
	 */
	public static String saveBitmapFromPath(String srcPath, String prefix, String suffix) {
		Bitmap bitmap = decodeSampledBitmapFromFile(srcPath, 800.0F, 480.0F, true);
		String path = saveBitmapSafely(bitmap, prefix, suffix);
		if (bitmap != null) {
			bitmap.recycle();
		}
		return path;
	}

	/**
	 * 以JPEG保存到缓存目录,文件名为 前缀_时间+后缀.jpg,返回路径;图片为null或写入失败返回""
	 */
	public static String saveBitmapSafely(Bitmap bitmap, String prefix, String suffix) {
		if (bitmap == null) {
			return "";
		}
		File dir = new File(QuadevikApplication.getInstance().getCacheDir(), IMAGE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// For prefix "head" and suffix "_s" this gives a name like head_<millis>_s.jpg.
		File file = new File(dir, prefix + "_" + System.currentTimeMillis() + suffix + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			// The path is returned before finally runs, but the stream is still closed afterwards,
			// and a failure to close is only printed without changing the result.
			return file.getAbsolutePath();
		} catch (IOException e) {
			LogUtils.logError(TAG, "saveBitmapSafely: " + e);
			return "";
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
