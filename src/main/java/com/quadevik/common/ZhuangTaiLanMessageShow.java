/*
 * Posts status-bar notifications using the older Notification field API. The constructor must run
 * first: it stores the context and fills a static NotificationManager shared by all instances, so
 * each new instance replaces the manager the others use. All three posting methods build the
 * notification the same way, choosing vibration or sound from the ringer mode. They differ only in
 * what a tap opens and whether the notification is cancelled one second after posting.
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
 * 状态栏消息提示
 */
public class ZhuangTaiLanMessageShow {
	private Context mContext;
	/**
	 * Static, so it is written by every constructor call and read by all instances and by the
	 * background cancel threads.
	 */
	public static NotificationManager mNotificationManager;

	public ZhuangTaiLanMessageShow(Context context) {
		this.mContext = context;
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 状态栏信息的显示
	 * 
	 * @param tickerText
	 *            单条提示【在状态栏滚动显示的文字】
	 * @param contentTitle
	 *            提示框中的标题
	 * @param contentText
	 *            提示框中的文字
	 * @param messageId
	 *            唯一的ID 此ID必须唯一，否则会出现重复提示显现
	 * @param mIntentClass
	 *            点击该条信息后用户跳转的界面
	 */
	@SuppressWarnings({ "rawtypes", "deprecation", "static-access" })
	public void mySetNotfiy(final String tickerText, final String contentTitle, final String contentText, final int messageId, Class mIntentClass) {
		Notification notification = new Notification();
		AudioManager audiomanage = (AudioManager) (mContext.getSystemService(Context.AUDIO_SERVICE));
		// Silent and vibrate ringer modes both get vibration only; normal mode gets the default
		// sound without vibration.
		if (audiomanage.RINGER_MODE_SILENT == audiomanage.getRingerMode() || audiomanage.RINGER_MODE_VIBRATE == audiomanage.getRingerMode()) {
			notification.defaults = Notification.DEFAULT_VIBRATE;
		} else {
			notification.defaults = Notification.DEFAULT_SOUND;
		}
		notification.when = System.currentTimeMillis();
		notification.icon = R.drawable.icon;
		notification.tickerText = tickerText;
		// 这个Flag 表示，当我们点击消息后自动消失
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 点击消息后我们启动什么Activity
		Intent mIntent = new Intent(mContext, mIntentClass);
		// Every call uses request code 0 and flags 0, so under PendingIntent matching, a second
		// notification that targets the same activity gets the same PendingIntent back.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, mIntent, 0);
		// 显示消息细节 -- 含标题和主要内容文字
		notification.setLatestEventInfo(mContext, contentTitle, contentText, contentIntent);
		// 这个地方的序号 必须唯一
		mNotificationManager.notify(messageId, notification);
	}

	/**
	 * 状态栏信息的显示【一秒后清除掉状态栏提示信息】
	 * 
	 * @param tickerText
	 * @param contentTitle
	 * @param contentText
	 * @param messageId
	 */
	@SuppressWarnings({ "deprecation", "static-access" })
	public void myClearNotfiy(final String tickerText, final String contentTitle, final String contentText, final int messageId) {
		Notification notification = new Notification();
		AudioManager audiomanage = (AudioManager) (mContext.getSystemService(Context.AUDIO_SERVICE));
		if (audiomanage.RINGER_MODE_SILENT == audiomanage.getRingerMode() || audiomanage.RINGER_MODE_VIBRATE == audiomanage.getRingerMode()) {
			notification.defaults = Notification.DEFAULT_VIBRATE;
		} else {
			notification.defaults = Notification.DEFAULT_SOUND;
		}
		notification.when = System.currentTimeMillis();
		notification.icon = R.drawable.icon;
		notification.tickerText = tickerText;
		// 这个Flag 表示，当我们点击消息后自动消失
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 点击消息后不启动具体的Activity
		Intent mIntent = new Intent();
		// The intent built just above names no component, so a tap is not tied to any activity of
		// the app.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, mIntent, 0);
		// 显示消息细节 -- 含标题和主要内容文字
		notification.setLatestEventInfo(mContext, contentTitle, contentText, contentIntent);
		// 这个地方的序号 必须唯一
		mNotificationManager.notify(messageId, notification);
		// The one-second wait runs on a new thread so the caller is not blocked. If that thread is
		// interrupted, the cancel is skipped and the notification stays.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					// Cancels by id alone, so a different notification posted under the same
					// messageId within that second is removed too.
					mNotificationManager.cancel(messageId);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 状态栏信息的显示【一秒后清除掉状态栏提示信息】
	 * 
	 * @param tickerText
	 *            单条提示【在状态栏滚动显示的文字】
	 * @param contentTitle
	 *            提示框中的标题
	 * @param contentText
	 *            提示框中的文字
	 * @param messageId
	 *            唯一的ID 此ID必须唯一，否则会出现重复提示显现
	 * @param mIntentClass
	 *            点击该条信息后用户跳转的界面
	 */
	@SuppressWarnings({ "rawtypes", "deprecation", "static-access" })
	public void mySetDaoQiTiXingNotfiy(final String tickerText, final String contentTitle, final String contentText, final int messageId, Class mIntentClass) {
		// Same steps as mySetNotfiy, plus the delayed cancel from myClearNotfiy, so the tap target
		// can only be reached during that one second.
		Notification notification = new Notification();
		AudioManager audiomanage = (AudioManager) (mContext.getSystemService(Context.AUDIO_SERVICE));
		if (audiomanage.RINGER_MODE_SILENT == audiomanage.getRingerMode() || audiomanage.RINGER_MODE_VIBRATE == audiomanage.getRingerMode()) {
			notification.defaults = Notification.DEFAULT_VIBRATE;
		} else {
			notification.defaults = Notification.DEFAULT_SOUND;
		}
		notification.when = System.currentTimeMillis();
		notification.icon = R.drawable.icon;
		notification.tickerText = tickerText;
		// 这个Flag 表示，当我们点击消息后自动消失
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 点击消息后我们启动什么Activity
		Intent mIntent = new Intent(mContext, mIntentClass);
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, mIntent, 0);
		// 显示消息细节 -- 含标题和主要内容文字
		notification.setLatestEventInfo(mContext, contentTitle, contentText, contentIntent);
		// 这个地方的序号 必须唯一
		mNotificationManager.notify(messageId, notification);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					mNotificationManager.cancel(messageId);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
