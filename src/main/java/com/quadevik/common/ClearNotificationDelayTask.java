/*
 * Waits one second, then cancels the notification with the stored id through NotificationHelper's
 * static manager; an interrupt during the wait skips the cancel.
 */
package com.quadevik.common;

class ClearNotificationDelayTask implements Runnable {
	final NotificationHelper owner;
	private final int icon;

	ClearNotificationDelayTask(NotificationHelper owner, int icon) {
		this.owner = owner;
		this.icon = icon;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			NotificationHelper.notificationManager.cancel(icon);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
