/*
 * Posts status-bar notifications and picks sound or vibration from the current ringer mode. The
 * constructor stores the context and fills the static notificationManager, which the two clear
 * tasks also read once a helper has set it. Of the three show methods, two post the notification
 * and then start a thread running a clear task. That task cancels the same id one second later, so
 * those notifications appear only briefly.
 */
package com.quadevik.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.quadevik.R;

/**
 * 通知提示的帮助类
 * 
 */
public class NotificationHelper {

	private Context context;

	/**
	 * Static and overwritten on every constructor call, so all helpers and clear tasks share the
	 * manager from the most recently used context.
	 */
	public static NotificationManager notificationManager;

	public NotificationHelper(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * The icon argument is used only as the notification id; the drawn icon is always
	 * R.drawable.icon. Posting again with the same id replaces the earlier notification.
	 */
	@SuppressWarnings("deprecation")
	public void showNotification(String tickerText, String contentTitle, String contentText, int icon, Class<?> classz) {
		Intent notificationIntent = new Intent(context, classz);
		// With request code 0 and no flags, a matching PendingIntent the system already holds is
		// reused as it is.
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		// getNotification is the older name for build.
		Notification notific = new Notification.Builder(context).setContentIntent(intent).setContentTitle(contentTitle)
				.setContentText(contentText).getNotification();

		// 获取AudioManager
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Sound plays only in normal ringer mode; silent and vibrate modes both get the vibrate
		// default instead.
		if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT && AudioManager.RINGER_MODE_VIBRATE != audioManager.getRingerMode()) {
			notific.defaults = Notification.DEFAULT_SOUND;
		} else {
			notific.defaults = Notification.DEFAULT_VIBRATE;
		}
		notific.when = System.currentTimeMillis();
		notific.icon = R.drawable.icon;
		notific.tickerText = tickerText;
		// Tapping the notification dismisses it.
		notific.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(icon, notific);
	}

	@SuppressWarnings("deprecation")
	public void showNotificationWithoutIntent(String tickerText, String contentTitle, String contentText, int icon) {
		// The content intent wraps an empty Intent that names no activity.
		Intent notificationIntent = new Intent();
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		Notification notific = new Notification.Builder(context).setContentIntent(intent).setContentTitle(contentTitle)
				.setContentText(contentText).getNotification();

		// 获取AudioManager
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT && AudioManager.RINGER_MODE_VIBRATE != audioManager.getRingerMode()) {
			notific.defaults = Notification.DEFAULT_SOUND;
		} else {
			notific.defaults = Notification.DEFAULT_VIBRATE;
		}
		notific.when = System.currentTimeMillis();
		notific.icon = R.drawable.icon;
		notific.tickerText = tickerText;
		notific.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(icon, notific);

		// Cancels this id about one second after posting, on a separate thread, so the caller is
		// not blocked.
		new Thread(new ClearNotificationTask(this, icon)).start();
	}
	
	@SuppressWarnings("deprecation")
	public void showNotificationAutoCancel(String tickerText, String contentTitle, String contentText, int icon, Class<?> classz) {
		Intent notificationIntent = new Intent(context, classz);
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		Notification notific = new Notification.Builder(context).setContentIntent(intent).setContentTitle(contentTitle)
				.setContentText(contentText).getNotification();

		// 获取AudioManager
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT && AudioManager.RINGER_MODE_VIBRATE != audioManager.getRingerMode()) {
			notific.defaults = Notification.DEFAULT_SOUND;
		} else {
			notific.defaults = Notification.DEFAULT_VIBRATE;
		}
		notific.when = System.currentTimeMillis();
		notific.icon = R.drawable.icon;
		notific.tickerText = tickerText;
		notific.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(icon, notific);

		// Same one-second cancel as showNotificationWithoutIntent, but here the notification has a
		// target activity.
		new Thread(new ClearNotificationDelayTask(this, icon)).start();
	}
}
