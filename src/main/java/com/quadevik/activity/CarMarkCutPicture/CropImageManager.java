/*
 * setBitmap and rotate each start a thread that first asks the handler to show progress. The
 * thread then runs either a reset-then-detect task or a rotate task, and finally sends the hide
 * message. Those tasks post their view changes to the handler and wait on latches, so the bitmap
 * and view change on the handler's thread. Detection ends by setting cropHighlight from the view's
 * first highlight. getCroppedBitmap uses that highlight to cut the region into a new bitmap, which
 * the save methods write to disk, returning the path or null.
 */
package com.quadevik.activity.CarMarkCutPicture;

import com.quadevik.activity.CutPicture.CropImageView;
import com.quadevik.activity.CutPicture.HighlightView;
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
 * Holds the working bitmap and the chosen crop highlight for one CropImageView. It runs reset and
 * rotate work on background threads and writes crops as JPEG at quality 75 under
 * quadevik/cut_pic/after on external storage.
 */
public class CropImageManager {

	private Context context;
	CropImageView cropImageView;
	Bitmap bitmap;
	Handler handler;

	/**
	 * Registers this manager with the view. The handler receives both the posted runnables and the
	 * progress message codes.
	 */
	public CropImageManager(Context context, CropImageView cropImageView,
			Handler handler) {
		this.context = context;
		this.cropImageView = cropImageView;
		this.cropImageView.setCropImage(this);
		this.handler = handler;
	}

	/**
	 * Stores the bitmap, then starts the reset and detection pass, which ends by choosing a
	 * highlight as cropHighlight.
	 */
	public void setBitmap(final Bitmap bitmap) {
		this.bitmap = bitmap;
		startFaceDetection();
	}

	/**
	 * Skipped once the activity is finishing, because the posted work touches its views. The
	 * context must be an Activity or the cast throws.
	 */
	public void rotate(float degrees) {
		if (!((Activity) context).isFinishing()) {
			runInBackground(
					QuadevikApplication.getInstance().getResources()
							.getString(R.string.gl_wait), new RotateTask(this,
							degrees), handler);
		}
	}

	private void startFaceDetection() {
		if (!((Activity) context).isFinishing()) {
			runInBackground(
					QuadevikApplication.getInstance().getResources()
							.getString(R.string.gl_wait), new ResetBitmapTask(
							this), handler);
		}
	}

	/**
	 * Set from the detection count each time a detection pass finishes.
	 */
	public boolean hasFaces;
	/**
	 * Once true, applyCrop returns its input unchanged, so a second crop call gives back the
	 * bitmap it was passed.
	 */
	public boolean cropApplied;
	/**
	 * A single shared instance, run by ResetBitmapTask on its background thread after the reset
	 * step.
	 */
	Runnable faceDetectTask = new FaceDetectTask(this);

	/**
	 * Crops the manager's current bitmap, then clears the highlights so the view no longer shows a
	 * crop frame.
	 */
	public Bitmap getCroppedBitmap() {
		Bitmap localBitmap = applyCrop(bitmap);
		cropImageView.highlightViews.clear();
		return localBitmap;
	}

	/**
	 * Works like getCroppedBitmap on a bitmap the caller supplies, and shares the same one-time
	 * cropApplied flag.
	 */
	public Bitmap cropBitmap(Bitmap mbitmap) {
		Bitmap localBitmap = applyCrop(mbitmap);
		cropImageView.highlightViews.clear();
		return localBitmap;
	}

	public void resetCrop() {
		cropImageView.highlightViews.clear();
		cropImageView.invalidate();
	}

	// 获得剪切的高亮显示
	public HighlightView cropHighlight;

	// Crops only once, and only when a highlight has been chosen
	private Bitmap applyCrop(Bitmap mBitmap) {
		if (!cropApplied) {
			if (cropHighlight != null) {
				cropApplied = true;
				// The source rectangle comes from getCropRect, and the output size comes from
				// drawRect's width and height. drawBitmap scales the source into the output.
				// Example: an 800x800 source with a 400x400 drawRect gives a 400x400 RGB_565
				// bitmap, halving each side and dropping alpha.
				Rect rect = cropHighlight.getCropRect();
				Rect cropHighlightRect = cropHighlight.drawRect;

				int mWidth = cropHighlightRect.width();
				int mHeight = cropHighlightRect.height();
				int cropViewH = cropImageView.getHeight();
				int cropViewW = cropImageView.getWidth();
				// 测试比例
				LogUtils.logVerbose("777", "777宽宽====" + cropViewH);
				LogUtils.logVerbose("777", "777高高====" + cropViewW);
				LogUtils.logVerbose("777", "宽" + mWidth);
				LogUtils.logVerbose("777", "高" + mHeight);
				Bitmap resultBmp = Bitmap.createBitmap(mWidth, mHeight,
						Bitmap.Config.RGB_565);
				Canvas cv = new Canvas(resultBmp);
				cv.drawBitmap(mBitmap, rect,
						new Rect(0, 0, mWidth, mHeight), null);

				mBitmap = resultBmp;

			}
		}
		return mBitmap;
	}

	/**
	 * Resolved once at class load. Every save method writes beneath cutPicDir and creates it when
	 * it is missing.
	 */
	private static final File externalDir = Environment
			.getExternalStorageDirectory();
	private static final File cutPicDir = new File(externalDir,
			"quadevik/cut_pic/after");

	/**
	 * Names the file with the current time in milliseconds plus ".jpg" and returns its path.
	 * Returns null if the stream cannot be opened or written.
	 */
	public String saveToCacheFile(Bitmap mbitmap) {
		if (!cutPicDir.exists()) {
			cutPicDir.mkdirs();
		}
		FileOutputStream fos;
		String temp = cutPicDir + "/" + String.valueOf((new Date()).getTime())
				+ ".jpg";
		try {
			fos = new FileOutputStream(temp);
			try {
				mbitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
				fos.flush();
			} finally {
				// The finally closes the stream even when compress or flush throws. A close
				// failure also lands in the IOException branch.
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			temp = null;
		} catch (IOException e) {
			e.printStackTrace();
			temp = null;
		}
		return temp;
	}

	/**
	 * Creates a subfolder named folderName and writes folderName.jpg inside it; for example, "a"
	 * gives cutPicDir/a/a.jpg. An existing file of that name is truncated and replaced.
	 */
	public String saveToFolder(Bitmap mbitmap, String folderName) {
		if (!cutPicDir.exists()) {
			cutPicDir.mkdirs();
		}
		FileOutputStream fos;
		File file = new File(cutPicDir, "/" + folderName);
		if (!file.exists()) {
			file.mkdirs();
		}
		String temp = file + "/" + folderName + ".jpg";
		try {
			fos = new FileOutputStream(temp);
			try {
				mbitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
				fos.flush();
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			temp = null;
		} catch (IOException e) {
			e.printStackTrace();
			temp = null;
		}
		return temp;
	}

	/**
	 * Same layout as saveToFolder, but the file takes fileName: folder "a" and name "b" give
	 * cutPicDir/a/b.jpg. Failures return null before the log call.
	 */
	public String saveToNamedFile(Bitmap mbitmap, String folderName,
			String fileName) {
		if (!cutPicDir.exists()) {
			cutPicDir.mkdirs();
		}
		FileOutputStream fos;
		File file = new File(cutPicDir, "/" + folderName);
		if (!file.exists()) {
			file.mkdirs();
		}
		String temp = file + "/" + fileName + ".jpg";
		try {
			fos = new FileOutputStream(temp);
			try {
				mbitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
				fos.flush();
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		LogUtils.logVerbose("qqqq", "path=====" + temp);
		return temp;
	}

	/**
	 * Each call starts a new thread, and the steps it posts are queued on the handler in posting
	 * order.
	 */
	private void runInBackground(final String s, Runnable runnable,
			final Handler h) {
		new Thread(new BackgroundTask(s, runnable, h)).start();
	}

	// Shows the progress bar, runs the action, then hides the progress bar
	class BackgroundTask implements Runnable {
		Handler handler;

		public BackgroundTask(String s, Runnable runnable, Handler h) {
			text = s;
			action = runnable;
			handler = h;
		}

		@Override
		public void run() {
			CountDownLatch countdownlatch = new CountDownLatch(1);
			handler.post(new ShowProgressRunnable(this, countdownlatch));
			try {
				countdownlatch.await();
			} catch (InterruptedException interruptedexception) {
				throw new RuntimeException(interruptedexception);
			}
			try {
				action.run();
			} finally {
				handler.sendMessage(handler.obtainMessage(CarMarkCropImageActivity.MSG_HIDE_PROGRESS));
			}
		}

		private Runnable action;
		private String text;
	}

}
