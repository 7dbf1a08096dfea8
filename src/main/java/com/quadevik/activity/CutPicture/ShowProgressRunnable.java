/*
 * Runs on the handler's thread, sends message 2000 to show the loading view, then releases the
 * ProgressTask waiting on the latch.
 */
package com.quadevik.activity.CutPicture;

import java.util.concurrent.CountDownLatch;

class ShowProgressRunnable implements Runnable {
	final CropController.ProgressTask task;
	private final CountDownLatch latch;
	
	ShowProgressRunnable(CropController.ProgressTask task, CountDownLatch latch) {
		this.task = task;
		this.latch = latch;
	}
	
	@Override
	public void run() {
		try {
			task.handler.sendMessage(task.handler
							.obtainMessage(2000));
		} catch (Exception e) {
            
		}
		// Counted down even after an exception from sending, so the worker is not left blocked.
		latch.countDown();
	}
}
