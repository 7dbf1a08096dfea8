/*
 * Holds the bitmap being cropped, its selected HighlightView and the CropImageView, and runs image
 * work off the UI thread behind a progress indicator. setBitmap and rotateBy start a worker thread
 * through ProgressTask. ProgressTask first has the handler post message 2000, waits for that, runs
 * the task and finally sends 2001. Cropping copies the selected rectangle into a new bitmap, once
 * per controller. The save methods write a bitmap as JPEG under a fixed folder on external storage
 * and return its path, or null on failure.
 */
package com.quadevik.activity.CutPicture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

/** 
 * 裁剪控制层
 */
public class CropController {
	public static final File externalDir = Environment.getExternalStorageDirectory();
	/**
	 * All saved files go below this folder; missing folders are created on each save.
	 */
	public static final File cropOutputDir = new File(externalDir, "quadevik/cut_pic/after");
	
	/**
	 * Set by FaceDetectDone when more than one face was found.
	 */
	public boolean multipleFaces;
	/**
	 * Becomes true on the first crop; after that, applyCrop returns its input unchanged.
	 */
	public boolean cropped;
	public HighlightView highlightView;
	Bitmap sourceBitmap;
	/**
	 * A single instance reused for every reload. ImageReloadTask runs it on the worker thread
	 * after the bitmap swap.
	 */
	Runnable faceDetectTask = new FaceDetectTask(this);
	private Context context;
	CropImageView cropImageView;
	Handler handler;
	
	public CropController(Context context, CropImageView cropImageView, Handler handler) {
		super();
		this.context = context;
		this.cropImageView = cropImageView;
		// Registers this controller with the view, so the view and the controller reference each
		// other.
		this.cropImageView.setCropImage(this);
		this.handler = handler;
	}
	
	// Sets the bitmap and finds the primary face.
	public void setBitmap(Bitmap bitmap) {
		sourceBitmap = bitmap;
		detectFaces();
	}
	
	public void rotateBy(float degrees) {
		// context must be an Activity, or the cast throws. Nothing runs once the activity is
		// finishing.
		if (!((Activity) context).isFinishing()) {
			runWithProgress(QuadevikApplication.getInstance().getResources().getString(R.string.gl_wait),
							new RotateTask(this, degrees), handler);
		}
	}
	
	private void detectFaces() {
		if (!((Activity) context).isFinishing()) {
			runWithProgress(QuadevikApplication.getInstance().getResources().getString(R.string.gl_wait),
							new ImageReloadTask(this), handler);
		}
	}
	
	// 获取裁剪后的照片
	public Bitmap cropCurrentBitmap() {
		// Clearing the highlights after cropping removes the selection frame from the view.
		Bitmap bitmap = applyCrop(sourceBitmap);
		if (!cropImageView.highlightViews.isEmpty()) {
			cropImageView.highlightViews.clear();
		}
		return bitmap;
	}
	
	// 根据外部传递的bitmap进一步操作
	public Bitmap cropBitmap(Bitmap mSourceBitmap) {
		Bitmap bitmap = applyCrop(mSourceBitmap);
		if (!cropImageView.highlightViews.isEmpty()) {
			cropImageView.highlightViews.clear();
		}
		return bitmap;
	}
	
	public void clearHighlights() {
		cropImageView.highlightViews.clear();
		// invalidate makes the view redraw without any selection frames.
		cropImageView.invalidate();
	}
	
	/**
	 * 按选中区域裁剪，只裁剪一次
	 */
	private Bitmap applyCrop(Bitmap mSourceBitmap) {
		Bitmap bitmap = mSourceBitmap;
		// Returns the input unchanged when a crop was already done or no selection exists, so a
		// second call gives back the uncut bitmap.
		if (cropped || highlightView == null) {
			return bitmap;
		}
		cropped = true;
		// r is the source rectangle, and drawRect's width and height set the output size, so
		// drawBitmap scales r to fit. For example, a 400x400 r with a 200x200 drawRect yields a
		// downscaled 200x200 bitmap.
		Rect r = highlightView.getCropRect();
		Rect currentCrop = highlightView.drawRect;
		
		int width = currentCrop.width();
		int height = currentCrop.height();
		
		int recHeight = cropImageView.getHeight();
		int recWidth = cropImageView.getWidth();
        
		LogUtils.logVerbose("777", "777宽宽====" + recHeight);
		LogUtils.logVerbose("777", "777高高====" + recWidth);
		LogUtils.logVerbose("777", "宽" + width);
		LogUtils.logVerbose("777", "高" + height);
		// RGB_565 has no alpha channel and uses 2 bytes per pixel.
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		Rect dstRect = new Rect(0, 0, width, height);
		canvas.drawBitmap(mSourceBitmap, r, dstRect, null);
		return bitmap;
	}
	
	/**
	 * 默认保存头像路径下
	 * 
	 * @param clipBackgroundBitmap
	 * @return 裁剪后的头像路径
	 */
	public String saveBitmap(Bitmap clipBackgroundBitmap) {
		if (!cropOutputDir.exists()) {
			cropOutputDir.mkdirs();
		}
		// The file name is the current time in milliseconds plus .jpg.
		String tempPath = cropOutputDir + "/" + String.valueOf(new Date().getTime()) + ".jpg";
		try {
			FileOutputStream out = new FileOutputStream(tempPath);
			try {
				// Writes JPEG at quality 75. The stream is closed in finally even if compress or
				// flush throws, and either exception makes the method return null.
				clipBackgroundBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
				out.flush();
			} finally {
				out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			tempPath = null;
		} catch (IOException e) {
			e.printStackTrace();
			tempPath = null;
		}
		return tempPath;
	}
	
	/**
	 * 保存在指定文件夹下
	 * 
	 * @param clipBackgroundBitmap
	 * @param pathFolder
	 */
	public String saveBitmapInFolder(Bitmap clipBackgroundBitmap, String pathFolder) {
		if (!cropOutputDir.exists()) {
			cropOutputDir.mkdirs();
		}
		// The folder and the file share the name. For example, pathFolder "avatar" gives
		// after/avatar/avatar.jpg, which each save overwrites.
		File pathBackground = new File(cropOutputDir, "/" + pathFolder);
		if (!pathBackground.exists()) {
			pathBackground.mkdirs();
		}
		String tempPath = pathBackground + "/" + pathFolder + ".jpg";
		
		try {
			FileOutputStream out = new FileOutputStream(tempPath);
			try {
				clipBackgroundBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
				out.flush();
			} finally {
				out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			tempPath = null;
		} catch (IOException e) {
			e.printStackTrace();
			tempPath = null;
		}
		return tempPath;
	}
	
	/**
	 * 保存在指定文件夹下并且带自定义名称
	 * 
	 * @param clipBackgroundBitmap
	 * @param pathFolder
	 * @param pathName
	 */
	public String saveBitmapWithName(Bitmap clipBackgroundBitmap, String pathFolder, String pathName) {
		if (!cropOutputDir.exists()) {
			cropOutputDir.mkdirs();
		}
		File pathBackground = new File(cropOutputDir, "/" + pathFolder);
		if (!pathBackground.exists()) {
			pathBackground.mkdirs();
		}
		// Same as saveBitmapInFolder but with a caller-chosen file name; an existing file with
		// that name is overwritten.
		String tempPath = pathBackground + "/" + pathName + ".jpg";
		try {
			FileOutputStream out = new FileOutputStream(tempPath);
			try {
				clipBackgroundBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
				out.flush();
			} finally {
				out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		LogUtils.logVerbose("qqqq", "path=====" + tempPath);
		return tempPath;
	}
	
	private void runWithProgress(String spinnerText, Runnable action, Handler handler) {
		// Each call starts its own thread.
		new Thread(new ProgressTask(spinnerText, action, handler)).start();
	}
	
	class ProgressTask implements Runnable {
		private String message;
		private Runnable action;
		Handler handler;
		
		public ProgressTask(String message, Runnable action, Handler handler) {
			this.message = message;
			this.action = action;
			this.handler = handler;
		}
		
		@Override
		public void run() {
			// The latch holds the action until ShowProgressRunnable has run on the handler's
			// thread, so 2000 is queued before the work begins.
			final CountDownLatch latch = new CountDownLatch(1);
			handler.post(new ShowProgressRunnable(this, latch));
			try {
				latch.await();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			try {
				action.run();
			} finally {
				// Sent in finally, so the indicator is hidden even if the action throws.
				handler.sendMessage(handler.obtainMessage(2001));
			}
		}
	}
	
}
