/*
 * Turns a push message of the form title&content into a stored notice, a system notification and a
 * broadcast. The constructor loads the current user id from the local USER table. dealTheMessage
 * then always inserts a NOTICE row, posts a notification that opens MainTabActivity, broadcasts a
 * message-received intent and wakes the screen, even when parsing yields nothing.
 */
package com.quadevik.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.MediaStore;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.common.log.LogUtils;

/**
 * 个推消息处理类
 * 
 */
public class GeTuiMessageUtil {

	private Context mContext = null;
	private String mStrUserId = "";
	/**
	 * Null until the first AcquireWakeLocks call, which then makes all later calls for this
	 * instance skip.
	 */
	private PowerManager.WakeLock mWakeLockObj = null;

	/**
	 * Reads the last-logged-in user id once. It stays empty if no row matches, and is mirrored
	 * into QuadevikApplication.loginUserId.
	 */
	public GeTuiMessageUtil(Context ctx) {
		mContext = ctx;
		getMySelfUserId();
	}

	/**
	 * 获取自己的userID
	 */
	private void getMySelfUserId() {
		DBAdapter dbadapter = new DBAdapter(mContext);
		try {
			dbadapter.open();
			Cursor temp_cursor = dbadapter
					.search("select user_id from USER where user_lastLogin = 1",
							null);
			if (temp_cursor.getCount() > 0) {
				temp_cursor.moveToFirst();
				mStrUserId = temp_cursor.getString(0);
				QuadevikApplication.loginUserId = mStrUserId;
			}
			temp_cursor.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Closed outside the try, so this also runs after an SQLException.
		dbadapter.close();
		LogUtils.logDebugFor(this, "mStrUserID = " + mStrUserId);
	}

	/*
	 * 处理个推消息
	 * @param msg 个推消息
	 */
	public void dealTheMessage(String msg) {
		String title = "";
		String content = "";
		// Splits on '&'. "A&B&C" gives title A and content B, with extra parts dropped. "A&"
		// splits to one part, leaving both empty.
		if (msg.contains("&")) {
			String[] strList = msg.split("&");
			if (strList.length > 1) {
				title = strList[0];
				content = strList[1];
			}
		}
		LogUtils.logDebugFor(this, "Title : " + title + ", Content : " + content);
		// Runs even when parsing failed, so a message without '&' still stores and shows an empty
		// notice.
		updateToDB(title, content);
		myNotification(title, content);
		notifya();
	}

	private void updateToDB(String title, String content) {
		DBAdapter dbadapter = new DBAdapter(mContext);
		try {
			dbadapter.open();
			ContentValues val = new ContentValues();
			// 2000203 tags notices from this handler, distinct from the 2000204 used for typed
			// messages.
			val.put("notice_id", "2000203");
			val.put("notice_text", content);
			val.put("notice_car_mark_reason", title);
			val.put("notice_type", 2000203);
			// Millisecond time serves as the record id, so inserts in the same millisecond share a
			// value.
			val.put("notice_rcdid", String.valueOf(System.currentTimeMillis()));
			val.put("notice_timestamp", System.currentTimeMillis());
			val.put("notice_read", 0);
			val.put("user", mStrUserId);
			dbadapter.insert("NOTICE", val);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (dbadapter != null) {
			dbadapter.close();
		}
	}

	private void notifya() {
		Intent myFuWuIntent = new Intent("com.quadevik.ACTION_MESSAGE_RECIVE");
		myFuWuIntent.putExtra("MsgType",
				"0");
		myFuWuIntent.putExtra("MessageType", 0);
		mContext.sendBroadcast(myFuWuIntent);
		AcquireWakeLocks();
	}

	/**
	 * 系统消息通告
	 * 
	 * @param title
	 * @param content
	 */
	@SuppressWarnings("deprecation")
	private void myNotification(String title, String content) {
		NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);// 消息通知
		// Ticker and notification title are a fixed string, and the parsed title is kept only in
		// the DB row.
		Notification notification = new Notification(R.drawable.icon, "服务商信息",
				System.currentTimeMillis());
		notification.flags = android.app.Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_ALL;
		notification.icon = R.drawable.icon;
		// Vibrate and sound defaults are cleared so the custom pattern and sound apply, and
		// default lights remain.
		notification.defaults &= ~Notification.DEFAULT_VIBRATE;
		long[] vibrate = { 0, 100, 200, 300 };
		notification.vibrate = vibrate;
		notification.defaults &= ~Notification.DEFAULT_SOUND;
		notification.sound = Uri.withAppendedPath(
				MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");
		// PendingIntent 启动应用
		Intent intent = new Intent(mContext, MainTabActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pi = PendingIntent.getActivity(mContext,
				R.string.app_name, intent, 0);
		// The notify id below is shared with GeTuiMessageByTypeUtil, so the newest notification
		// from either handler replaces the other's.
		notification.setLatestEventInfo(mContext, "服务商信息", content, pi);

		// 发起通知
		nm.notify(R.string.app_getui, notification);
	}

	private void AcquireWakeLocks() {
		if (mWakeLockObj == null) {
			PowerManager pm = (PowerManager) mContext
					.getSystemService(Context.POWER_SERVICE);
			// A new lock is made, acquired and released at once, so it only wakes the screen, and
			// ON_AFTER_RELEASE keeps it lit briefly afterwards.
			mWakeLockObj = pm.newWakeLock(
					PowerManager.FULL_WAKE_LOCK
							| PowerManager.ACQUIRE_CAUSES_WAKEUP
							| PowerManager.ON_AFTER_RELEASE,
					"GeTuiMessageUtil");
			mWakeLockObj.acquire();
			mWakeLockObj.release();
		}
	}
}
