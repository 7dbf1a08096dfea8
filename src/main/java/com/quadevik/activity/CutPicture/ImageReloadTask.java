/*
 * On a worker thread, posts ImageReloadWorker to the handler and waits on a latch until it has
 * swapped in and centred the bitmap. Face detection then runs on this same worker thread.
 */
package com.quadevik.activity.CutPicture;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class ImageReloadTask implements Runnable {
	final CropController owner;
	
	ImageReloadTask(CropController owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		final CountDownLatch latch = new CountDownLatch(1);
		final Bitmap b = owner.sourceBitmap;
		owner.handler.post(new ImageReloadWorker(this, b, latch));
		try {
			latch.await();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		owner.faceDetectTask.run();
	}
}
