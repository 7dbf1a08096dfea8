package com.quadevik.activity.LiaoTian;

/**
 * Lets the big image popup appear first, then tells its handler to show the image and hide the progress bar.
 */
class DelayedSendTask implements Runnable {
	final BigImagePopup popup;

	DelayedSendTask(BigImagePopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		popup.handler.sendEmptyMessage(0);
	}
}
