package com.quadevik.activity.CutPicture;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class ImageReloadWorker implements Runnable {
	final ImageReloadTask task;
	
	private final Bitmap b;
	private final Bitmap capturedSource;
	private final CountDownLatch latch;
	
	ImageReloadWorker(ImageReloadTask task, Bitmap b, CountDownLatch latch) {
		this.task = task;
		this.b = b;
		this.capturedSource = task.owner.sourceBitmap;
		this.latch = latch;
	}
	
	@Override
	public void run() {
		// Takes effect only if sourceBitmap is still the one seen at the capture and b differs
		// from it. The old bitmap is recycled then.
		if (b != task.owner.sourceBitmap && b != null && task.owner.sourceBitmap == capturedSource) {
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
