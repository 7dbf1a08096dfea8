/*
 * Turns typed push payloads into user-facing results. It parses semicolon-separated key=value text
 * and, depending on the type, saves a notice row, posts a system notification, broadcasts a
 * message-update intent or refreshes an order screen. The user id of the last-logged-in user is
 * read from the local database once, in the constructor, and is written into each saved notice.
 * The receiver builds a new instance per payload, so the wake lock field is created at most once
 * per payload.
 */
package com.quadevik.getui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.ZhuYeNew.personal.order.MainOrderActivity;
import com.quadevik.activity.paonanxiche.OrderDetailActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;

public class PushNotifier {
	private Context context = null;
	private String userId = "";
	private PowerManager.WakeLock wakeLock = null;
	
	public PushNotifier(Context context) {
		this.context = context;
		loadUserId();
	}
	
	/**
	 * Takes the first USER row with user_lastLogin = 1 and also publishes it as
	 * QuadevikApplication.loginUserId. With no such row, userId stays empty and notices are saved
	 * with an empty user. A SQLException is printed, and the adapter is closed either way.
	 */
	private void loadUserId() {
		DBAdapter dbAdapter = new DBAdapter();
		Cursor cursor;
		try {
			dbAdapter.open();
			String sqlStr = "select user_id from USER where user_lastLogin = 1";
			cursor = dbAdapter.rawQuery(sqlStr, null);
			if(cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				userId = cursor.getString(0);
				QuadevikApplication.loginUserId = userId;		
			}
			cursor.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		dbAdapter.close();
		LogUtils.logDebugFor(this,"mStrUserID = " + userId);
	}

	/**
	 * 解析推送的消息类型的透传消息
	 * @param data
	 */
	public void handlePushMessage(String data) {
		String title = "" , 
			   content = "" ,
			   type = "",
			   date = "",
			   area = "",
			   act = "",
			   fen = "",
			   money = "",
			   carLicense = "",
			   status = "",
			   statusStr = "",
			   orderId = "";

		// A payload without a semicolon is not parsed at all; only the empty title and content are
		// logged.
		if (data.contains(";"))
		{
			String[] datas = data.split(";");
			// Every segment is tested against every key, and a later segment with the same key
			// overwrites an earlier one.
			for(int i=0;i<datas.length;i++)
			{
				if (datas[i].contains("type=")) {
					type = StringUtils2.valueAfterEquals("type=", datas[i]);
		 		}
				if (datas[i].contains("date=")) {
					date = StringUtils2.valueAfterEquals("date=",  datas[i]);
				}
				if (datas[i].contains("area=")) {
					area = StringUtils2.valueAfterEquals("area=",  datas[i]);
				}
				if (datas[i].contains("act=")) {
					act = StringUtils2.valueAfterEquals("act=",  datas[i]);
				}
				if (datas[i].contains("fen=")) {
					fen = StringUtils2.valueAfterEquals("fen=",  datas[i]);
				}
				if (datas[i].contains("money=")) {
					money = StringUtils2.valueAfterEquals("money=",  datas[i]);
				}
				if (datas[i].contains("carLicense=")) {
					carLicense = StringUtils2.valueAfterEquals("carLicense=",  datas[i]);
				}
				if (datas[i].contains("status=")) {
					status = StringUtils2.valueAfterEquals("status=",  datas[i]);
				}
				if (datas[i].contains("statusStr=")) {
					statusStr = StringUtils2.valueAfterEquals("statusStr=",  datas[i]);
				}
				if (datas[i].contains("orderId=")) {
					orderId = StringUtils2.valueAfterEquals("orderId=",  datas[i]);
				}
				if (datas[i].contains("content=")) {
					content = StringUtils2.valueAfterEquals("content=",  datas[i]);
				}
			}
			
			// The type checks are separate ifs, but type holds one value, so at most one branch
			// runs. Example: type=117;statusStr=X;orderId=42 takes the car wash branch, which
			// shows a notification opening order 42 and refreshes an open order screen, with no
			// notice row and no broadcast.
			if (PushMessageType.VIOLATION.equals(type)) {																					//违章
				title = "违章消息提示";
				
				// Violation content is built from the parsed fields; the coupon branches use the
				// payload's content= value as is.
				content = "时间：" + date + "\n" +
						  "地点：" + area + "\n" +
						  "车牌号：" + carLicense + "\n" +
						  act + "\n" +
						  "扣分：" + fen + "  " + "罚款：" + money;
				
				saveNotice(title, content);
				
				showNotification(title, "车牌号：" + carLicense + "," + act, PushMessageType.VIOLATION, "");
				
				sendUpdateBroadcast();
			}
			if (PushMessageType.CAR_WASH.equals(type)) {   																					//上门洗车服务
				title = "上门洗车服务提示";
				
				content = "上门洗车服务进度更新：" + statusStr;
				
				showNotification(title, content, PushMessageType.CAR_WASH, orderId);
				
	    		refreshOrderScreens();
			}
			if (PushMessageType.COUPON_118.equals(type)) { 																					//电子券
				title = "电子券消息提示";
				
				saveNotice(title, content);
				
				showNotification(title, content, PushMessageType.COUPON_118, "");

				sendUpdateBroadcast();
			}
			if (PushMessageType.COUPON_119.equals(type)) { 																					//电子券
				title = "电子券消息提示";
				
				saveNotice(title, content);
				
				showNotification(title, content, PushMessageType.COUPON_119, "");
	    		
	    		sendUpdateBroadcast();
			}
			if (PushMessageType.COUPON_120.equals(type)) { 																					//电子券
				title = "电子券消息提示";
				
				saveNotice(title, content);
				
				showNotification(title, content, PushMessageType.COUPON_120, "");
	    		
	    		sendUpdateBroadcast();
			}
			// 未知类型时不记录内容
			if ("".equals(title)) {
				content = "";
			}
		}
		
		LogUtils.logDebug("pushdebug", "Title : " + title + ", Content : " + content);
	}
	
	/**
	 * 保存到消息数据库
	 */
	private void saveNotice(String title, String content) {
		// notice_rcdid and notice_timestamp both come from the current time, the first as a
		// string. Insert failures are printed, and the adapter is closed afterwards.
		DBAdapter dbAdapter = new DBAdapter();
		try {
			dbAdapter.open();
			ContentValues values = new ContentValues();
			values.put("notice_id", "2000204");
			values.put("notice_text", content);
			values.put("notice_car_mark_reason", title);
			values.put("notice_type", 2000204);
			values.put("notice_rcdid", String.valueOf(System.currentTimeMillis()));
			values.put("notice_timestamp", System.currentTimeMillis());
			values.put("notice_read", 0);
			values.put("user", userId);
			dbAdapter.insert2("NOTICE", values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (dbAdapter != null)
			dbAdapter.close();
	}
	
	/**
	 * 发送更新相关Activity的消息的广播
	 */
	private void sendUpdateBroadcast() {
		// Two extras carry the same zero, MsgType as a string and MessageType as an int.
		Intent intent = new Intent("com.quadevik.ACTION_MESSAGE_RECIVE");
    	intent.putExtra("MsgType", "0");
    	intent.putExtra("MessageType", 0);
    	context.sendBroadcast(intent);
    	
    	// Wakes the screen after the broadcast is sent.
    	acquireWakeLock();
	}

	/**
	 * 显示新的Notification消息
	 */
	@SuppressWarnings("deprecation")
	private void showNotification(String title, String content, String type, String oId) {
        NotificationManager noticeManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);//获得NotificationManager对象

        Intent intent = null;
		// Only car wash notifications open the order detail with the order id; all others open the
		// main tab.
		if (PushMessageType.CAR_WASH.equals(type)) {																						//上门洗车
			intent = new Intent(context, OrderDetailActivity.class);
    		Bundle bundle = new Bundle();
    		bundle.putString("orderid", oId);
    		intent.putExtras(bundle);
		} else {
			intent = new Intent(context, MainTabActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The same R.string.app_getui id serves as the PendingIntent request code and the
        // notification id. Each new push therefore replaces the previous notification, and
        // FLAG_UPDATE_CURRENT refreshes the pending intent's extras.
        PendingIntent pendIntent = PendingIntent.getActivity(context, R.string.app_getui, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.icon).setWhen(System.currentTimeMillis()).setContentIntent(pendIntent).setContentTitle(title).setContentText(content);
        Notification feeds = builder.getNotification();
        feeds.flags = Notification.FLAG_AUTO_CANCEL;
        feeds.defaults = Notification.DEFAULT_ALL;
        feeds.icon = R.drawable.icon;
        // DEFAULT_ALL is set first and then vibrate and sound are cleared from it, so the custom
        // pattern and sound below are used while the other defaults stay.
        feeds.defaults &= ~Notification.DEFAULT_VIBRATE;
        // Pattern: wait 0 ms, vibrate 100 ms, pause 200 ms, vibrate 300 ms.
        long [] vibrate = {0,100,200,300};
        feeds.vibrate = vibrate;
        feeds.defaults &= ~Notification.DEFAULT_SOUND;
        feeds.sound = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");
        noticeManager.notify(R.string.app_getui, feeds);
	}
	
	private void acquireWakeLock() {
		// Only the first call on an instance creates and uses the lock. It is acquired and
		// released at once, and its wake-up flags turn the screen on for that moment.
		if (wakeLock == null) {
    		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK|PowerManager.FULL_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP|PowerManager.ON_AFTER_RELEASE, "GeTuiMessageUtil");
    		wakeLock.acquire();
    		wakeLock.release();
    	}
	}

	/**
	 * 刷新栈顶的订单界面
	 */
	private void refreshOrderScreens() {
		// Only the activity at the top of the stack is checked, matched by simple class name;
		// since it is one activity, at most one of the two refreshes runs.
		if (QuadevikApplication.activityStack != null && QuadevikApplication.activityStack.size() > 0) {
			Activity activity = QuadevikApplication.activityStack.get(QuadevikApplication.activityStack.size() - 1);
			if (OrderDetailActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {
				((OrderDetailActivity) activity).requestPageData();
			}
		}
		if (QuadevikApplication.activityStack != null && QuadevikApplication.activityStack.size() > 0) {
			Activity activity = QuadevikApplication.activityStack.get(QuadevikApplication.activityStack.size() - 1);
			if (MainOrderActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {
				((MainOrderActivity) activity).reloadWashCarOrders();
			}
		}
	}
}
