/*
 * Static facade over the universal-image-loader singleton. Every call goes through getLoader,
 * which initializes the library with its default configuration on first use, so callers need no
 * separate setup step. Three option sets are built lazily on first request and then reused from
 * static fields: small list images cached in memory and on disk, pager images cached on disk only
 * with a 300 ms fade-in, and background images decoded as ARGB_8888. clearCache empties both
 * caches of that same loader.
 */
package com.quadevik.module.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quadevik.Application.QuadevikApplication;

/**
 * 图片下载(universal-image-loader):列表小图、翻页大图、背景图三种显示参数
 */
public class ImageDownLoader {

	private static DisplayImageOptions gridOption;
	private static DisplayImageOptions pagerOption;
	private static DisplayImageOptions backgroundOptions;

	/**
	 * The loader is set up on first use with the application context.
	 */
	private static ImageLoader getLoader() {
		ImageLoader loader = ImageLoader.getInstance();
		// ImageLoader throws if it is used before init, so this check initializes it once with the
		// application context; later calls skip it.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(QuadevikApplication.getInstance()));
		}
		return loader;
	}

	public static void displayImage(String url, ImageView imageView) {
		getLoader().displayImage(url, imageView);
	}

	public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
		getLoader().displayImage(url, imageView, options);
	}

	public static void displayImage(String url, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener listener) {
		getLoader().displayImage(url, imageView, options, listener);
	}

	/**
	 * 列表、宫格小图:内存和磁盘都缓存
	 */
	public static DisplayImageOptions getGridOption() {
		if (gridOption == null) {
			// RGB_565 uses 2 bytes per pixel instead of 4, which halves the decoded size at the
			// cost of alpha and some colour depth.
			gridOption = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return gridOption;
	}

	/**
	 * 翻页大图:只缓存到磁盘,淡入显示
	 */
	public static DisplayImageOptions getPagerOption() {
		if (pagerOption == null) {
			// Memory caching is off, so large pager images do not fill the memory cache; each
			// redisplay decodes the image again from the disk cache.
			pagerOption = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();
		}
		return pagerOption;
	}

	/**
	 * 个人主页背景图
	 */
	public static DisplayImageOptions getBackgroundOptions() {
		if (backgroundOptions == null) {
			// ARGB_8888 keeps full colour and alpha at 4 bytes per pixel. For example, a 1080x1920
			// image takes 1080*1920*4 = 8,294,400 bytes once decoded.
			backgroundOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		}
		return backgroundOptions;
	}

	/**
	 * 清除内存和磁盘缓存
	 */
	public static void clearCache() {
		ImageLoader loader = getLoader();
		loader.clearMemoryCache();
		loader.clearDiskCache();
	}
}
