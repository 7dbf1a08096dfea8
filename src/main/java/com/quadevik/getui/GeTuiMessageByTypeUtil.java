/*
 * Turns a semicolon-separated push message into a stored notice and a system notification, but
 * only when its type field is 116. The constructor reads the current user id from the local USER
 * table. dealTheMessage parses key=value segments. For type 116 it inserts a NOTICE row tagged
 * with that id, posts a notification that opens MainTabActivity, broadcasts a message-received
 * intent and wakes the screen, in that order. Every other message is only logged.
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
 * @desc  个推消息处理类
 */
public class GeTuiMessageByTypeUtil {
	private Context mContext = null;
	/**
	 * Stays empty when no user row matches, and is written into the NOTICE row's user column.
	 */
	private String mStrUserId = "";
	private PowerManager.WakeLock mWakeLockObj = null;
	/**
	 * Reads the last-logged-in user id once, at construction. It stays empty if no USER row has
	 * user_lastLogin = 1. It is also copied into QuadevikApplication.loginUserId.
	 */
	public GeTuiMessageByTypeUtil(Context ctx){
		mContext = ctx;
		getMySelfUserId();
	}
	
	/**
	 * @desc 获取自己的userID
	 */
	private void getMySelfUserId() {
		DBAdapter dbadapter = new DBAdapter(mContext);
		try {
			dbadapter.open();
			// If several rows match, only the first is used.
			Cursor temp_cursor = dbadapter.search("select user_id from USER where user_lastLogin = 1", null);
			if (temp_cursor.getCount() > 0) {
				temp_cursor.moveToFirst();
				mStrUserId = temp_cursor.getString(0);
				QuadevikApplication.loginUserId = mStrUserId;
			}
			temp_cursor.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// This sits outside the try, so the adapter is closed even after an SQLException, while
		// the cursor is closed only on success.
		dbadapter.close();
		LogUtils.logDebugFor(this, "mStrUserID = "+mStrUserId);
	}

	/**
	 * @desc 处理个推消息
	 * @param msg
	 *            个推消息
	 */
	public void dealTheMessage(String msg) {
		String title = "";
		String content = "";
		String msgType="";
		String msgDate ="";
		String msgArea="";
		String msgAct="";
		String msgFen="";
		String msgMoney="";
		String msgCarLicense="";
		
		// A message with no ';' is not parsed at all. A lone "type=116" therefore leaves every
		// field empty and is only logged.
		if (msg.contains(";")) {
			String[] strList = msg.split(";");
			// Each segment is tested against every key, and a later segment with the same key
			// overwrites the earlier value.
			for(int i =0;i<strList.length;i++){
				if(strList[i].contains("type=")){
					msgType = getMsgStrByKey("type=", strList[i]);
				}
				if(strList[i].contains("date=")){
					msgDate = getMsgStrByKey("date=", strList[i]);
				}
				if(strList[i].contains("area=")){
					msgArea = getMsgStrByKey("area=", strList[i]);
				}
				if(strList[i].contains("act=")){
					msgAct = getMsgStrByKey("act=", strList[i]);
				}
				if(strList[i].contains("fen=")){
					msgFen = getMsgStrByKey("fen=", strList[i]);
				}
				if(strList[i].contains("money=")){
					msgMoney = getMsgStrByKey("money=", strList[i]);
				}
				if(strList[i].contains("carLicense=")){
					msgCarLicense = getMsgStrByKey("carLicense=", strList[i]);
				}
			}
			
			// Only type 116 is stored and shown; any other type falls through to the log line.
			if("116".equals(msgType)){
				title = "违章消息提示";
				
				content = "时间："+msgDate+"\n地点："+msgArea+"\n车牌号："+msgCarLicense+"\n"+msgAct+"\n扣分："+msgFen+"  罚款："+msgMoney;
				updateToDB(title,content);
				// The notification text holds only the plate and the act, unlike the fuller stored
				// content.
				myNotification(title, "车牌号："+msgCarLicense+","+ msgAct);
				notifya();
			}
		}
		LogUtils.logDebugFor(this, "Title : " + title + ", Content : " + content);
	}
	/**
	 * Returns the trimmed text after the first '=' in the segment. For example, " fen= 3 " gives
	 * "3" and "money=" gives "".
	 */
	private String getMsgStrByKey(String keyStr,String msgStr){
		String valueStr = "";
		int word = msgStr.indexOf("=");
		// 如果找到该字符串则记录下
		if (word != -1 && msgStr.length()>word) {
			valueStr = msgStr.substring(word + 1,msgStr.length()).trim();
		}
		return valueStr;
	}

	private void updateToDB(String title, String content) {
		DBAdapter dbadapter = new DBAdapter(mContext);
		try {
			dbadapter.open();
			ContentValues val = new ContentValues();
			// Id and type 2000204 mark notices from this handler, while GeTuiMessageUtil writes
			// 2000203.
			val.put("notice_id", "2000204");
			val.put("notice_text", content);
			val.put("notice_car_mark_reason", title);
			val.put("notice_type", 2000204);
			// The record id is the current time in milliseconds as text, so two inserts in the
			// same millisecond share one value.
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
		// Uses the same action and extras as GeTuiMessageUtil, so receivers cannot tell the two
		// senders apart by the intent.
		Intent myFuWuIntent = new Intent("com.quadevik.ACTION_MESSAGE_RECIVE");
		myFuWuIntent.putExtra("MsgType", "0");
		myFuWuIntent.putExtra("MessageType", 0);
		mContext.sendBroadcast(myFuWuIntent);
		AcquireWakeLocks();
	}

	/**
	 * 系统消息通告
	 * @param title
	 * @param content
	 */
	@SuppressWarnings("deprecation")
	private void myNotification(String title,String content) {
		NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);// 消息通知
		Notification notification = new Notification(R.drawable.icon, title,System.currentTimeMillis());
		notification.flags = android.app.Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_ALL;
		notification.icon = R.drawable.icon;
		// DEFAULT_ALL is set and then vibrate and sound are removed, leaving only default lights
		// so the custom pattern and sound take effect.
		notification.defaults &= ~Notification.DEFAULT_VIBRATE;
		// The pattern reads as wait 0 ms, vibrate 100, pause 200, vibrate 300.
		long[] vibrate = { 0, 100, 200, 300 };
		notification.vibrate = vibrate;
		notification.defaults &= ~Notification.DEFAULT_SOUND;
		notification.sound = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");
		// PendingIntent 启动应用
		Intent intent = new Intent(mContext, MainTabActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pi = PendingIntent.getActivity(mContext,R.string.app_name, intent, 0);
		// The notify call uses the fixed id R.string.app_getui, so each new notification replaces
		// the previous one, including those from GeTuiMessageUtil.
		notification.setLatestEventInfo(mContext, title, content, pi);

		// 发起通知
		nm.notify(R.string.app_getui, notification);
	}

	/**
	 * The lock is created, acquired and released only on the first call for this instance. Later calls do
	 * nothing.
	 */
	private void AcquireWakeLocks() {
		if (mWakeLockObj == null) {
			PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
			// ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and ON_AFTER_RELEASE keeps it
			// on a little longer after the immediate release.
			mWakeLockObj = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK| PowerManager.ACQUIRE_CAUSES_WAKEUP| PowerManager.ON_AFTER_RELEASE,"GeTuiMessageUtil");
			mWakeLockObj.acquire();
			mWakeLockObj.release();
		}
	}
}
