/*
 * Puts remote images into ImageViews using a memory cache, a disk cache and an HTTP fetch. A
 * display call first looks in memoryCache. On a miss it marks the view with an AsyncDrawable that
 * holds a BitmapLoadTask. The task's background step, downloadBitmap, decodes the disk file, or
 * downloads the image, saves it and then decodes it. Its UI step caches the bitmap and sets it
 * only if the view still points at that task. Progress and errors go out as CommonHandler codes
 * via MessageHandler.sendToPrimary, and optionally as MSG_IMAGE_LOADED to a caller's Handler.
 */
package com.quadevik.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.common.CommonHandler;
import com.quadevik.common.MessageHandler;
import com.quadevik.common.log.LogUtils;
import com.quadevik.device.DeviceInfo;
import com.quadevik.views.RoundAngleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class ImageLoader {
	private static final String LOG_TAG = ImageLoader.class.getSimpleName();

	private static ImageLoader instance = null;

	/**
	 * Overwritten by every display call and read by tasks when they finish, so a finishing task
	 * follows the flag of the latest display call rather than its own.
	 */
	private boolean showProgress = false;
	private Context context = null;

	/**
	 * Replaces the shared disk cache object, and empties the memory cache only when asked to.
	 */
	public void clearCache(boolean isClearMemoryCache){
		diskCache = new FileCache(context);
		if(isClearMemoryCache){
			LogUtils.logVerbose("清理缓存", "开始清理   ");
			if(memoryCache!=null)memoryCache.clear();
		}

	}
	/**
	 * Lazily builds one shared loader on the application context, so it outlives any single
	 * Activity.
	 */
	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader(QuadevikApplication.getInstance());
		}

		return instance;
	}
	
	
	public int defaultMode = 0;

	private BitmapCache memoryCache;
	/**
	 * Static, so every constructor and clearCache replaces the one disk cache all instances use.
	 */
	private static FileCache diskCache;

	public ImageLoader(Context context) {
		this.context = context;
		this.memoryCache = new BitmapCache();
		diskCache = new FileCache(context);
	}
	
	public ImageLoader(Context context, boolean isNoMoreDiskCache) {
		this.context = context;
		this.memoryCache = new BitmapCache();
		diskCache = new FileCache(context);
	}

	private static final int STATE_IDLE = 0;
	private static final int STATE_BUSY = 1;

	public static final int MSG_IMAGE_LOADED = 5000;
	
	
	/**
	 * Empty or null URL shows the default drawable, if any, and starts no work. On a cache hit,
	 * shouldLoad runs only to cancel a pending task for another URL on this view, and its result
	 * is ignored.
	 */
	public void display(String url, ImageView imgView, Drawable defaultDrawable,
			boolean showProgress) {
		this.showProgress = showProgress;

		if(imgView == null){
			return;
		}
		if (StringUtils2.isEmpty(url)) {
			if (defaultDrawable != null) {
				imgView.setImageDrawable(defaultDrawable);
			}
			return;
		}
		Bitmap result = null; 
		// The cache key must match the one onBitmapLoaded writes: scaled bitmaps live under url
		// plus "SuoFang", unscaled ones under the bare url.
		if(StringUtils2.isChecked){
			
			 result = memoryCache.get(url+"SuoFang");
		}else{
			 result = memoryCache.get(url);
		}

		if (result == null) {
			if (showProgress) {
				LogUtils.logDebug("QUADEVIK", "show progressbar");
				MessageHandler.sendToPrimary(CommonHandler.SHOW_PROGRESSBAR, 0, 0, null);
			}

			MessageHandler.sendToPrimary(CommonHandler.DOWNLOAD_PROGRESS, 0, 0, null);
			// The showProgress flag is passed as the task's cacheToDisk, so it also chooses which
			// decoder downloadBitmap uses for an existing disk file.
			startLoadTask(url, imgView, defaultDrawable, showProgress);
		} else {
			shouldLoad(url, imgView);
			imgView.setImageBitmap(result);
			MessageHandler.sendToPrimary(CommonHandler.DOWNLOAD_SUCCESS, 0, 0, null);
		}
	}

	/**
	 * Same as display.
	 */
	public void loadImage(String url, ImageView imgView, Drawable defaultDrawable, boolean showProgress) {
		display(url, imgView, defaultDrawable, showProgress);
	}

	/**
	 * Same as display.
	 */
	public void displayImage(String url, ImageView imgView, Drawable defaultDrawable, boolean showProgress) {
		display(url, imgView, defaultDrawable, showProgress);
	}

	/**
	 * Old call form (ImageUtil.ImageDownloader.download): no placeholder drawable.
	 */
	public void download(String url, ImageView imgView, boolean showProgress) {
		display(url, imgView, null, showProgress);
	}

	public void download(String url, ImageView imgView, boolean showProgress, String userId, Context ctx,
			ProgressBar progressBar, Handler mHandler) {
		displayWithProgress(url, imgView, null, showProgress, userId, ctx, progressBar, mHandler);
	}

	/**
	 * Always uses the bare-url key, even when StringUtils2.isChecked is set. On a hit, the
	 * caller's Handler is told only when a progressBar was also given.
	 */
	public void displayWithProgress(String url, ImageView imgView, Drawable defaultDrawable,
			boolean showProgress,String userId, Context ctx, ProgressBar progressBar, Handler mHandler) {
		if(imgView == null){
			return;
		}
		if (StringUtils2.isEmpty(url)) {
			if (defaultDrawable != null) {
				imgView.setImageDrawable(defaultDrawable);
			}
			return;
		}
		Bitmap result = memoryCache.get(url);
		if (result == null) {
			if (showProgress) {
				LogUtils.logDebug("QUADEVIK", "show progressbar");
				MessageHandler.sendToPrimary(CommonHandler.SHOW_PROGRESSBAR, 0, 0, null);
			}
			startLoadTaskWithProgress(url, imgView, defaultDrawable, userId, ctx, progressBar, mHandler);
		} else {
			shouldLoad(url, imgView);
			imgView.setImageBitmap(result);
			if(progressBar!=null){
				progressBar.setVisibility(View.INVISIBLE);
				if(mHandler != null){
			    	Message message = new Message();
			    	message.what = MSG_IMAGE_LOADED;
			    	message.obj = result;
			    	mHandler.sendMessage(message);
			    }
			}
		}
	}

	private void startLoadTask(String url, ImageView imgView,
			Drawable definedDrawable, boolean showProgress) {
		if(imgView == null){
			return;
		}
		if (StringUtils2.isEmpty(url)) {
			if (definedDrawable != null) {
				imgView.setImageDrawable(definedDrawable);
			}
			return;
		}
		// False means this view already has a task running for the same URL, so no second download
		// starts.
		if (shouldLoad(url, imgView)) {

			BitmapLoadTask task = new BitmapLoadTask(imgView, definedDrawable,
					showProgress);
			// The AsyncDrawable must be set before execute so a later call on the same view can
			// find and cancel this task through getBitmapTask.
			imgView.setImageDrawable(new AsyncDrawable(task));

			task.execute(new String[]{url});
		}
	}

	private void startLoadTaskWithProgress(String url, ImageView imgView,
			Drawable definedDrawable,String userId, Context ctx, ProgressBar progressBar, Handler mHandler) {
		if(imgView == null){
			return;
		}
		if (StringUtils2.isEmpty(url)) {
			if (definedDrawable != null) {
				imgView.setImageDrawable(definedDrawable);
			}
			return;
		}

		if (shouldLoad(url, imgView)) {

			// Passes true as cacheToDisk, so an existing disk file is always decoded at screen
			// size here.
			BitmapLoadTask task = new BitmapLoadTask(imgView, definedDrawable,
					true);
			imgView.setImageDrawable(new AsyncDrawable(task));
			task.tag = userId;
			task.ctx = ctx;
			task.progressBar = progressBar;
			task.handler = mHandler;
			task.execute(new String[]{url});
		}
	}

	/**
	 * Returns true when the view has no pending task or has one for another URL, which is
	 * cancelled. The task's url is only set once its background step starts, so a task not yet
	 * started reads as null and is cancelled even for the same URL.
	 */
	private boolean shouldLoad(String url, ImageView imageView) {
		BitmapLoadTask bitmapTask = getBitmapTask(imageView);

		if (bitmapTask != null) {
			String bitmapUrl = bitmapTask.url;
			if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
				bitmapTask.cancel(true);
			} else {
				return false;
			}
		}
		return true;
	}


	/**
	 * Returns null on any failure. The disk file name comes from the URL with the server part
	 * stripped.
	 */
	public Bitmap downloadBitmap(String url, boolean cacheToDisk) {
		Bitmap bitmap = null;

		InputStream inputStream = null;
		File cacheFile = null;
		try {
			cacheFile = diskCache.getCacheFile(NetWorkUtil
					.stripServerUrl(url));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {

			BitmapFactory.Options options = new BitmapFactory.Options();

			options.inJustDecodeBounds = false;
			
			// With cacheToDisk true, the file is decoded to about screen size; otherwise
			// decodeSampled shrinks it to a thumbnail.
			if (cacheFile.exists()) {
				if (cacheToDisk) {
					LogUtils.logDebug(LOG_TAG, "BitmapFactory.decodeStrea(file)");
					bitmap = BitmapUtil.decodeSampledBitmapFromFile(cacheFile.getAbsolutePath(),DeviceInfo.screenWidth, DeviceInfo.screenHeight, cacheToDisk);
				}else{
					bitmap = decodeSampled(cacheFile);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (Exception e1) {
			e1.printStackTrace();
		}

		if (bitmap != null) {
			return bitmap;
		}

		HttpClient client = AndroidHttpClient.newInstance("image_downloader");

		final HttpGet getRequest = new HttpGet(url);

		try {
			HttpResponse response = client.execute(getRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				MessageHandler.sendToPrimary(CommonHandler.EXCEPTION, 0, 0, null);
				LogUtils.logWarnWithException(LOG_TAG, "Error "
						+ statusCode + " while retrieving bitmap from "
						+ url, null);
				return bitmap;
			}

			final HttpEntity entity = response.getEntity();
			if (entity != null) {
				try {
					inputStream = entity.getContent();

					// a failed save still lets the decode below run
					try {
						diskCache.saveStream(NetWorkUtil.stripServerUrl(url),
								inputStream);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					
					// Decodes from the freshly written cache file rather than the consumed network
					// stream.
					return BitmapUtil.decodeSampledBitmapFromFile(cacheFile.getAbsolutePath(),DeviceInfo.screenWidth, DeviceInfo.screenHeight, cacheToDisk);
				} catch (Exception e) {
					e.printStackTrace();

				} finally {
					if (inputStream != null) {
						inputStream.close();
					}
					// Releases the entity even after a decode failure so the connection can be
					// freed.
					entity.consumeContent();
				}

			}
		} catch (IOException e) {
			LogUtils.logWarnWithException(LOG_TAG, "I/O error while retrieving bitmap from " + url, e);
			MessageHandler.sendToPrimary(CommonHandler.EXCEPTION, 0, 0, null);
			// Aborting releases the connection held by the failed request.
			getRequest.abort();
		} catch (IllegalStateException e) {
			LogUtils.logWarnWithException(LOG_TAG, "Incorrect URL: " + url, e);
			MessageHandler.sendToPrimary(CommonHandler.EXCEPTION, 0, 0, null);
			getRequest.abort();
		} catch (Exception e) {
			LogUtils.logWarnWithException(LOG_TAG, "Error while retrieving bitmap from " + url, e);
			MessageHandler.sendToPrimary(CommonHandler.EXCEPTION, 0, 0, null);
			getRequest.abort();
		} finally {
			// The client is created fresh for every call, so it is always closed here.
			if ((client instanceof AndroidHttpClient)) {
				((AndroidHttpClient) client).close();
			}
		}
		return bitmap;
	}

	/**
	 * Wraps a stream so skip keeps going until n bytes are skipped or the stream ends.
	 */
	public static class SkipInputStream extends FilterInputStream {

		public SkipInputStream(InputStream in) {
			super(in);
		}

		public long skip(long n) throws IOException {
			long m = 0L;
			while (m < n) {
				// When the inner skip makes no progress, reading one byte tells a stall from the
				// end. For example, with n = 10, a skip of 4 and then 0 bytes is followed by a
				// read that gives a byte, so m becomes 5 and looping resumes. A read of -1 stops
				// it, and the return can then be less than n.
				long _m = in.skip(n - m);
				if (_m == 0L)
					if (read() == -1)
						break;
					else
						_m = 1L;

				m += _m;
			}
			return m;
		}

	}

	static class AsyncDrawable extends ColorDrawable {

		/**
		 * Weak, so the view's drawable does not keep a finished task alive; getTask may then
		 * return null.
		 */
		private final WeakReference<BitmapLoadTask> bitmapWorkerTaskReference;

		public AsyncDrawable(BitmapLoadTask bitmapWorkerTask) {
			bitmapWorkerTaskReference = new WeakReference<BitmapLoadTask>(
					bitmapWorkerTask);
		}

		public BitmapLoadTask getTask() {
			return bitmapWorkerTaskReference.get();
		}
	}

	/**
	 * Only an AsyncDrawable set by startLoadTask counts as a pending task; any other drawable
	 * means none.
	 */
	private BitmapLoadTask getBitmapTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getTask();
			}
		}
		return null;
	}

	/**
	 * Raw AsyncTask: the URL comes in as an Object array and the bitmap goes out as an Object,
	 * cast back in onPostExecute.
	 */
	class BitmapLoadTask extends AsyncTask {

		/**
		 * Weak, so a task cannot keep a destroyed view alive while it downloads.
		 */
		private WeakReference<ImageView> imageRef;
		private String url;
		boolean cacheToDisk = true;
		String tag = null;
		Context ctx = null;
		ProgressBar progressBar = null;
		Handler handler = null;
		Drawable placeholder = null;
		public BitmapLoadTask(ImageView imageView, Drawable placeholder,
				boolean cacheToDisk) {
			this.cacheToDisk = cacheToDisk;
			imageRef = new WeakReference<ImageView>(imageView);
			this.placeholder = placeholder;
		}
		
		/**
		 * Leaves cacheToDisk at true and no placeholder.
		 */
		public BitmapLoadTask(RoundAngleImageView rb) {
			imageRef = new WeakReference<ImageView>(rb);
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Bitmap doInBackground(Object[] params) {
			return loadBitmap((String[]) params);
		}

		protected Bitmap loadBitmap(String... params) {
			url = params[0];
			return downloadBitmap(url, cacheToDisk);

		}

		@Override
		protected void onPostExecute(Object object) {
			onBitmapLoaded((Bitmap) object);
		}

		protected void onBitmapLoaded(Bitmap bitmap) {

			// A failed load restores the placeholder, if the view still exists, and dismisses the
			// global progress bar.
			if (bitmap == null) {
				if (showProgress) {
					MessageHandler.sendToPrimary(CommonHandler.DISMISS_PROGRESSBAR, 0, 0, null);					
				}
				
				if (placeholder!=null&&imageRef != null) {
					ImageView imageView = imageRef.get();
					if (imageView != null&&placeholder != null) {
						imageView.setImageDrawable(placeholder);
					}
				}
				return;
			}

			if (isCancelled()) {
				bitmap = null;
			}
 			
			// The bitmap is cached even if the view has moved on, so a later display of the same
			// URL hits the cache.
			if(StringUtils2.isChecked){
				bitmap = scaleBitmap(bitmap);
				memoryCache.put(url+"SuoFang", bitmap);
			}else{
				memoryCache.put(url, bitmap);
			}
			String userId = "";
			if (imageRef != null) {
				ImageView imageView = imageRef.get();
				if (imageView != null) {
					if (imageView.getTag() != null) {
						// The view's tag must be a String or null here, or the cast throws.
						userId = (String) imageView.getTag();
					}
					
					BitmapLoadTask bitmapTask = getBitmapTask(imageView);
					// Sets the image only if this view's current AsyncDrawable still points to
					// this task. A view reused for another URL keeps its newer request.
					if (this == bitmapTask) {
						if("10000".equals(userId)){
							MessageHandler.sendToPrimary(CommonHandler.DOWNLOAD_SUCCESS, 0, 0, null);
						}
						imageView.setImageBitmap(bitmap);
						if(handler != null){
							sendHandlerMessage(bitmap);
						}

						

					}
				}
				if(progressBar !=null){
					progressBar.setVisibility(View.INVISIBLE);
				}
				if (showProgress) {
					MessageHandler.sendToPrimary(CommonHandler.DISMISS_PROGRESSBAR, 0, 0, null);
				}
			}
		}

		/**
		 * Only called after handler was checked for null.
		 */
		private void sendHandlerMessage( Bitmap obj) {
			Message message = new Message();
	    	message.what = MSG_IMAGE_LOADED;
	    	message.obj = obj;
	    	handler.sendMessage(message);
		}

	}

	/**
	 * Marks the loader busy (the list is being flung) or idle; kept in defaultMode.
	 */
	public void setBusy(boolean busy) {
		defaultMode = busy ? STATE_BUSY : STATE_IDLE;
	}

	/**
	 * Lets callers compare with defaultMode without seeing the private constants.
	 */
	public int getStateIdle() {
		return STATE_IDLE;
	}

	public int getStateBusy() {
		return STATE_BUSY;
	}
	
	/**
	 * Scales each side to 450 pixels on its own, so the aspect ratio is not kept. A 900x300 bitmap
	 * gets factors 0.5 and 1.5, giving 450x450.
	 */
	private static Bitmap scaleBitmap(Bitmap bit) {
		int bWidth = bit.getWidth();
		int bHeight = bit.getHeight();
		int screenWidth = 450;
		float scaleWidth = ((float) screenWidth) / bWidth;
		float scaleHeight = ((float) screenWidth) / bHeight;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap bitmap = Bitmap.createBitmap(bit, 0, 0, bWidth, bHeight, matrix,true);
		return bitmap;

	}
	
	
	/**
	 * Reads from the application's assets; ctx is not used. Returns null if the asset cannot be
	 * opened or decoded.
	 */
	public Bitmap loadAsset(Context ctx, String name)
	  {
	    Bitmap bitmap = null;
	    InputStream is = null;
	    try{
	      is = QuadevikApplication.getInstance().getResources().getAssets().open(name);
	      bitmap = BitmapFactory.decodeStream(is);
	      is.close();
	    }catch(IOException e){
	      e.printStackTrace();
	    }catch(Exception e) {
	    	e.printStackTrace();
	    }
	    return bitmap;
	  }

	/**
	 * Two passes. The first decodes only the bounds, and the second decodes pixels with the chosen
	 * inSampleSize. The stream is reopened because the first pass used it up.
	 */
	private static Bitmap decodeSampled(File f) throws FileNotFoundException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		FileInputStream in = new FileInputStream(f);
		try {
			BitmapFactory.decodeStream(in, null, o);
		} finally {
			closeQuietly(in);
		}
		int IMAGE_MAX_SIZE = 70;
		int scale = 1;
		// Doubles scale while both halved sides stay at 70 or more. For 1000x600, the halved sides
		// at scale 1 are 500x300, at 2 are 250x150 and at 4 are 125x75, and at 8 the width drops
		// to 62. So scale ends at 8 and the result is about 125x75. Unset bounds (zero or
		// negative) stop the loop at once with scale 1.
		while (true) {
			if (o.outWidth / scale / 2 < IMAGE_MAX_SIZE
					|| o.outHeight / scale / 2 < IMAGE_MAX_SIZE)
				break;
			scale *= 2;
		}

		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		in = new FileInputStream(f);
		try {
			return BitmapFactory.decodeStream(in, null, o2);
		} finally {
			closeQuietly(in);
		}
	}

	/**
	 * Logs a close failure instead of throwing, so a finally block cannot replace the decode
	 * result with an exception.
	 */
	private static void closeQuietly(InputStream in) {
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
