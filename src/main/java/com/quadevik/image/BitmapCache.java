/*
 * Two-level in-memory bitmap cache. put stores strong references in an access-ordered map, and
 * that map's overflow moves entries into a shared static map of soft references. get checks the
 * strong map first and then the soft map; clear empties both, and scheduleClear arms a delayed
 * clear.
 */
package com.quadevik.image;

import android.graphics.Bitmap;
import android.os.Handler;

import com.quadevik.common.log.LogUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图片缓存（内存级别）
 * 
 */
public class BitmapCache {
	/**
	 * Static, so all BitmapCache instances share this second tier.
	 */
	final static ConcurrentHashMap<String, SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(
			4);
	private final static int MEMORY_CACHE_SIZE = 8;
	private final HashMap<String, Bitmap> lruCache = new LruBitmapMap(this,
			MEMORY_CACHE_SIZE / 2, 0.75f, true);
	// 每10分钟清理一次
	private static final int clearDelay = 1000 * 60 * 10;
	private final Handler handler = new Handler();
	private final Runnable clearTask = new ClearCacheTask(this);

	public void put(String key, Bitmap value) {
		if (value != null) {
			synchronized (lruCache) {
				lruCache.put(key, value);
			}
		}
	}

	/**
	 * A hit in the strong map is re-inserted so it counts as most recent; a soft reference whose
	 * bitmap was reclaimed is removed and treated as a miss.
	 */
	public Bitmap get(String key) {
		Bitmap value = null;
		synchronized (lruCache) {
			value = lruCache.get(key);
			if (value != null) {
				// 手动LRU
				lruCache.remove(key);
				lruCache.put(key, value);
				return value;
			}
		}
		SoftReference<Bitmap> ref = softCache.get(key);
		if (ref != null) {
			value = ref.get();
			if (value != null) {
				return value;
			} else {
				softCache.remove(key);
			}
		}
		return null;
	}

	public void clear() {
		LogUtils.logDebug("QUADEVIK", "imagecache clear");

		synchronized (lruCache) {
			lruCache.clear();
		}
		softCache.clear();
	}

	/**
	 * Each call cancels the pending clear and restarts the ten-minute wait, so the clear runs only
	 * after ten minutes pass with no further call.
	 */
	public void scheduleClear() {
		handler.removeCallbacks(clearTask);
		handler.postDelayed(clearTask, clearDelay);
	}
}
