/*
 * Run on its own thread, it sleeps one second and cancels the notification id it was given; if
 * interrupted, the notification stays showing.
 */
package com.quadevik.common;

class ClearNotificationTask implements Runnable {
	final NotificationHelper owner;
	private final int icon;

	ClearNotificationTask(NotificationHelper owner, int icon) {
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
