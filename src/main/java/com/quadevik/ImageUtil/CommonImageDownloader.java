/*
 * Shows a remote image in an ImageView, using a static in-memory cache keyed by URL before going
 * to the network. myDownLoad checks that cache: a hit sets the bitmap at once and posts
 * DOWNLOAD_SUCCESS, while a miss posts DOWNLOAD_PROGRESS and calls dowanLoad. dowanLoad runs a
 * BitmapDownloaderTask whose callback stores a non-null result in the shared cache and then shows
 * it. suoFangTuPian separately stretches a bitmap to the screen size.
 */
package com.quadevik.ImageUtil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.quadevik.device.DeviceInfo;
import com.quadevik.common.CommonHandler;
import com.quadevik.common.log.LogUtils;
import com.quadevik.image.BitmapCache;

import org.apache.http.client.methods.HttpGet;

/**
 * 带内存缓存的图片下载
 */
public class CommonImageDownloader {
	/**
	 * Static, so all instances share it. It holds only the 8 most recently used bitmaps strongly;
	 * older ones are held softly, so their memory can be reclaimed.
	 */
	private static BitmapCache cache = new BitmapCache();
	private BitmapCache imageCache;
	private Context mContext = null;
	private Activity mActivity = null;
	public int mCacheType = 0;

	public CommonImageDownloader(Context context, Activity activity) {
		super();
		this.mContext = context;
		this.mActivity = activity;
		imageCache = new BitmapCache();
	}

	/**
	 * 自定义下载模式
	 * 
	 * @param imageView
	 * @param url
	 */
	public void myDownLoad(ImageView imageView, String url) {
		// The URL string itself is the key, so one image reached through two different URLs is
		// downloaded and stored twice.
		Bitmap bitmap = cache.get(url);
		if(bitmap != null)
		 {
			LogUtils.logDebugFor(this, "0.读取缓存url："+url );
			LogUtils.logDebugFor(this, "1.读取缓存bitmap："+bitmap );
		 }
		
		if (bitmap == null) {
			// On a miss no DOWNLOAD_SUCCESS follows from the download path, even when the bitmap
			// later arrives.
			CommonHandler.sendMsg(CommonHandler.DOWNLOAD_PROGRESS, 0, 0,
					null);
			LogUtils.logDebugFor(this, "2.新下载！" );
			dowanLoad(imageView, url);
		} else {

			LogUtils.logDebugFor(this, "3.读取缓存！" );
			imageView.setImageBitmap(bitmap);
			CommonHandler.sendMsg(CommonHandler.DOWNLOAD_SUCCESS, 0,
					0, null);
		}
	}

	/**
	 * 自定义下载模式
	 * 
	 * @param imageView
	 * @param url
	 */
	public void dowanLoad(final ImageView imageView, final String url) {
		// 下载图片
		BitmapDownloaderTask bitmapLoader = new BitmapDownloaderTask(mContext,
				mActivity, imageView, url);
		// The callback runs from onPostExecute on the UI thread. A null bitmap (failed request or
		// undecodable data) is neither cached nor shown, so the view keeps its old content and the
		// next call tries the download again.
		bitmapLoader.setCallBack(new MyBitmapCallBack() {
			@Override
			public void callBack(Bitmap bitmap) {
				LogUtils.logDebugFor(this, "4.下载图片bitmap："+bitmap );
				if (bitmap != null) {
					cache.put(url, bitmap);// 缓存下载结果
					LogUtils.logDebugFor(this, "5.读取刚存入的url："+url );
					LogUtils.logDebugFor(this, "5.读取刚存入的bitmap："+cache.get(url) );
					imageView.setImageBitmap(bitmap);
				}
			}
		});
		// The empty argument reaches only doInBackground's log line; the request URL comes from
		// getHp, which reads the url kept in the task's own mParams.
		bitmapLoader.execute("");
	}
	
	/**
	 * Each axis is scaled on its own, so the aspect ratio is not kept: a 480x800 bitmap on a
	 * 720x1280 screen targets 720x1230, giving scales of 1.5 and 1.5375.
	 */
	public Bitmap suoFangTuPian(Bitmap myBitmap)
	{
		//计算图片原尺寸
		int width = myBitmap.getWidth();
		int height = myBitmap.getHeight();
		
		//获得手机分辩率得到匹配图片样式
		int newWidth=DeviceInfo.screenWidth;
		int newHeight=DeviceInfo.screenHeight-50;
		LogUtils.logDebugFor(this, "1图片原尺寸（宽度 *高度）：" +width+"*"+height );
		LogUtils.logDebugFor(this, "2手机分辨率（宽度 *高度）：" +newWidth+"*"+newHeight );
		
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		LogUtils.logDebugFor(this, "3图片缩放率：" +scaleWidth+"*"+scaleHeight );
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizeBmp = Bitmap.createBitmap(myBitmap, 0, 0, width,
				height, matrix, true);
		return resizeBmp;
	}

	class BitmapDownloaderTask extends DownloadImageTask {
		private MyBitmapCallBack mBitmapCallBack = null;
		private String PAGETAG = "BitmapDownloaderTask";

		private Context context = null;
		private ImageView iv = null;
		private String[] mParams = null;

		public BitmapDownloaderTask(Context context, Activity activity,
				ImageView imageView, String... params) {
			super(imageView);
			this.iv = imageView;
			this.context = context;
			this.mParams = params;
			// Fills the superclass's protected mActivity; onPostExecute calls isFinishing on it,
			// so activity must not be null.
			this.mActivity = activity;
		}

		public void setPAGETAG(String PAGETAG) {
			this.PAGETAG = PAGETAG;
		}

		@Override
		protected String getPAGETAG() {
			return PAGETAG;
		}

		public void setCallBack(MyBitmapCallBack mBitmapCallBack) {
			this.mBitmapCallBack = mBitmapCallBack;
		}

		@Override
		protected ProgressDialog getProgressDialog() {
			// Builds a new dialog on each call, and onPreExecute shows it, so every download
			// started here opens its own progress window.
			return new ProgressDialog(context);
		}

		@Override
		protected void getBitmap(Bitmap bitMap) {
			// mBitmapCallBack is read without a null check, so setCallBack must run before
			// execute.
			mBitmapCallBack.callBack(bitMap);
		}

		@Override
		protected HttpGet getHp() {
			return new HttpGet(mParams[0]);
		}
	}
}
