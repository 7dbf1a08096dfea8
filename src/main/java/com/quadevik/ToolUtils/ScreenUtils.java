/*
 * Reads the display's width and height in pixels from the resources' DisplayMetrics and returns
 * them in a new mutable holder on each call.
 */
package com.quadevik.ToolUtils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

	/**
	 * 屏幕宽高(像素)
	 */
	public static class ScreenSize {
		public int width;
		public int height;
	}

	public static ScreenSize getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		ScreenSize size = new ScreenSize();
		size.width = dm.widthPixels;
		size.height = dm.heightPixels;
		return size;
	}
}
