/*
 * Keeps decoded bitmaps in a two-level memory cache and copies a URL's content into a file.
 * putBitmap stores into a per-instance LruCache with an 8 MiB budget measured in bitmap bytes.
 * Whenever an entry leaves that cache, it is moved as a SoftReference into a static LinkedHashMap
 * that every instance shares. getBitmap looks in the hard cache first, then in the soft map. Each
 * structure is guarded by a lock on itself, and a put can take the soft lock while the hard lock
 * is held. downloadFile is static and does not touch either cache.
 */
package com.quadevik.ImageUtil;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.quadevik.common.log.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片内存缓存（强引用 + 软引用两级）及文件下载工具
 */
public class TestImageDownloader {
    /**
     * 1024 * 1024 * 8 = 8,388,608; this is a byte budget because sizeOf reports each entry in
     * bytes.
     */
    private final int hardCachedSize = 1024 * 1024 * 8;
    private final LruCache<String, Bitmap> sHardBitmapCache =
            new LruCache<String, Bitmap>(hardCachedSize){
                @Override
                public int sizeOf(String key, Bitmap value) {
                    // Bytes per row times rows, for example a 100x100 ARGB_8888 bitmap is 400 *
                    // 100 = 40,000 bytes, so about 209 of them fit in the budget.
                    return value.getRowBytes() * value.getHeight();
                }

                // The evicted flag is not checked, so a bitmap replaced by a put under the same
                // key, or removed explicitly, is also pushed to the soft map under its key.
                @Override
                protected void entryRemoved(boolean evicted,String key,
                        Bitmap oldValue, Bitmap newValue) {
                            LogUtils.logVerbose("tag", "hard cache is full , push to soft cache");

                            // LinkedHashMap is not thread-safe, and getBitmap reads it under this
                            // same lock.
                            synchronized (sSoftBitmapCache) {
                                sSoftBitmapCache.put(key, new SoftReference<Bitmap>(oldValue));
                            }
                        }
            };


    private static final int SOFT_CACHE_CAPACITY = 40;
    /**
     * Static, so it outlives and is shared by all instances; the true access-order flag makes get
     * move an entry to the end, so the eldest entry is the least recently used.
     */
    private static final LinkedHashMap<String, SoftReference<Bitmap>> sSoftBitmapCache
    = new LinkedHashMap<String, SoftReference<Bitmap>>(SOFT_CACHE_CAPACITY, 0.75f, true){
        @Override
        public SoftReference<Bitmap> put(String key, SoftReference<Bitmap> value) {
            return super.put(key, value);
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest){
            // Checked after every insert, so adding a 41st entry drops the eldest and the map
            // never holds more than 40.
            if (size() > SOFT_CACHE_CAPACITY){
                LogUtils.logVerbose("tag", "Soft Reference limit , purge one");
                return true;
            }
            return false;
        }
    };

    /**
     * 添加Bitmap到内存缓存
     *
     * @param key
     * @param bitmap
     */
    public boolean putBitmap(String key, Bitmap bitmap) {
        // A null bitmap is rejected and reported as false; LruCache itself throws
        // NullPointerException for a null key.
        boolean result = false;
        if (bitmap != null) {
            synchronized (sHardBitmapCache) {
                sHardBitmapCache.put(key, bitmap);
                result = true;
            }
        }
        return result;
    }

    /**
     * 从缓存中获取Bitmap
     *
     * @param key
     * @return
     */
    public Bitmap getBitmap(String key) {
        // A hit here also marks the entry as recently used inside the LruCache.
        synchronized (sHardBitmapCache) {
            final Bitmap bitmap = sHardBitmapCache.get(key);
            if (bitmap != null) {
                return bitmap;
            }
        }

        // Reached only on a hard-cache miss; a soft hit is returned as is and is not promoted back
        // into the hard cache.
        synchronized (sSoftBitmapCache) {
            SoftReference<Bitmap> softRef = sSoftBitmapCache.get(key);
            if (softRef != null) {
                Bitmap bitmap = softRef.get();
                if (bitmap != null) {
                    return bitmap;
                } else {
                    // The GC cleared this reference, so the dead entry is dropped and the call
                    // ends with null.
                    LogUtils.logVerbose("tag", "soft reference 已经被回收");
                    sSoftBitmapCache.remove(key);
                }
            }
        }

        return null;
    }

    /**
     * The declared IOException escapes only from new URL, for example a malformed address, because
     * failures inside the try are caught and printed. In that case the partial file, if any, is
     * left on disk.
     */
    public static void downloadFile(String urlStr, String path) throws IOException {
        URL urlToBeDownload = new URL(urlStr);
        URLConnection urlConnection ;
        InputStream inStream = null;
        FileOutputStream fs = null;
        int bytesum = 0;
        int byteread = 0;

        try {
            urlConnection = urlToBeDownload.openConnection();
            inStream = urlConnection.getInputStream();

            // Parent directory is everything before the last '/', for example "/sdcard/a/b.png"
            // gives "/sdcard/a"; a path with no '/' makes substring throw
            // StringIndexOutOfBoundsException, which is not caught.
            String fileName = path.substring(0,path.lastIndexOf("/"));
            File file = new File(fileName);

            if(!file.exists()){
                file.mkdirs();
            }

            fs = new FileOutputStream(path);
            byte[] buffer = new byte[1204];
            while ((byteread = inStream.read(buffer)) != -1) {
                bytesum += byteread;
                fs.write(buffer, 0, byteread);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failing close of the file does not stop
            // the input stream from being closed.
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
