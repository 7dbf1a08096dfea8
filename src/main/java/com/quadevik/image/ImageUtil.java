/*
 * Converts a Drawable to a Bitmap and reads content URIs as downsampled bitmaps. getLowImage opens
 * the stream twice, once to read only the bounds and once to decode, because the first decode uses
 * up the stream.
 */
package com.quadevik.image;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片转换:Drawable转Bitmap,按最长边读取缩小的图片
 */
public class ImageUtil {

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			// The drawable's own bitmap is returned rather than a copy, so recycling it also
			// affects the drawable.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size, such as plain colors, report -1, and the max keeps
		// the bitmap at least 1x1.
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 读取uri处的图片,降采样到最长边不超过maxSize像素;读不到返回null
	 */
	public static Bitmap getLowImage(Uri uri, ContentResolver cr, int maxSize) {
		InputStream in = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			in = cr.openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int longSide = Math.max(options.outWidth, options.outHeight);
			int sampleSize = 1;
			// Unlike BitmapUtil, only the long side counts here. A 3000x2000 image with maxSize
			// 1000 needs sampleSize 4, because 3000/2 = 1500 still exceeds 1000 while 3000/4 = 750
			// does not.
			while (longSide / sampleSize > maxSize) {
				sampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
			in = cr.openInputStream(uri);
			return BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
