/*
 * Access-ordered LinkedHashMap that, once it holds more than eight bitmaps, evicts the eldest into
 * BitmapCache's soft-reference map.
 */
package com.quadevik.image;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class LruBitmapMap extends LinkedHashMap<String, Bitmap> {
	private static final long serialVersionUID = 1L;
	final BitmapCache owner;

	LruBitmapMap(BitmapCache owner, int initialCapacity, float loadFactor, boolean lru) {
		super(initialCapacity, loadFactor, lru);
		this.owner = owner;
	}

	@Override
	protected boolean removeEldestEntry(
			Map.Entry<String, Bitmap> eldest) {

		// 超出强引用容量时移入软引用缓存
		if (size() > 8) {
			// When the soft map already holds more than ten entries, both tiers are emptied before
			// the evicted bitmap is added.
			if (BitmapCache.softCache.size() > 10) {
				owner.clear();
			}
			BitmapCache.softCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest
					.getValue()));
			return true;
		}

		return false;
	}
}
