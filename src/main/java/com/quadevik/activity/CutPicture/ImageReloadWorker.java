package com.quadevik.activity.CutPicture;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class ImageReloadWorker implements Runnable {
	final ImageReloadTask task;
	
	private final Bitmap b;
	private final CountDownLatch latch;
	
	ImageReloadWorker(ImageReloadTask task, Bitmap b, CountDownLatch latch) {
		this.task = task;
		this.b = b;
		this.latch = latch;
	}
	
	@Override
	public void run() {
		// Takes effect only if sourceBitmap changed after the capture. The old bitmap is recycled
		// then.
		if (b != task.owner.sourceBitmap && b != null) {
			task.owner.cropImageView.setImageBitmapResetBase(b, true);
			task.owner.sourceBitmap.recycle();
			task.owner.sourceBitmap = b;
		}
		// Centres the image only when it is not zoomed.
		if (task.owner.cropImageView.getScale() == 1F) {
			task.owner.cropImageView.center(true, true);
		}
		latch.countDown();
	}
}
