/*
 * Turns a pushed chat message whose body is JSON into a notice record, stores it in the local
 * NOTICE table, and then either broadcasts it inside the app or posts a status-bar notification.
 * onMessage parses the body in one of two layouts, saveNotice writes the row, and broadcastMessage
 * or showNotification passes it on, chosen by the isForeground flag. The title, sender label and
 * display title live in instance fields that parsing sets and the save, broadcast and notification
 * steps read, so values can carry over from one message to the next on the same instance.
 */
package com.quadevik.openFire.notice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.common.AppState;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;
import com.quadevik.openFire.MessageTypes;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

/*****************************
 * 数据服务器推送消息的消息处理方法 *
 * 
 *****************************/
public class PushNotifier {

	/**
	 * Used to send the in-app broadcast and to build the notification's intent and PendingIntent.
	 */
	private Context context = null;

	/**
	 * Written into the user column of every row that saveNotice inserts.
	 */
	private String userId = null;// 当前用户ID

	/**
	 * Assigned only when a second-layout message carries msgTitile, and saved only for type
	 * 2000202; otherwise it keeps whatever an earlier message left in it.
	 */
	private String msgTitle = "";// 标题:从服务器的data取出
	private String FromNickName = "";// 消息来源名称:例如服务商、系统出处

	/**
	 * Sent as the broadcast's message extra and used as the notification title; assigned only for
	 * msgType 111 or 112.
	 */
	private String contentTitle = "";// 广播消息的标题

	public PushNotifier(Context ctx, String userId) {
		this.context = ctx;
		this.userId = userId;
	}

	/**
	 * A JSONException or NumberFormatException while parsing ends the call before anything is
	 * saved, broadcast or shown.
	 */
	public void onMessage(Message message, boolean isForeground) {
		LogUtils.logDebugFor(this, "数据服务器推送信息");
		// 记录消息内容
		NoticeMessage2 noticeMessage = new NoticeMessage2();

		try {
			JSONObject json = new JSONObject(message.getBody());

			// First layout: a top-level MsgId plus a nested data object; getString throws
			// JSONException if any required key is missing, which ends the method.
			if (json.has("MsgId")) {
				noticeMessage.id = json.getString("MsgId");

				JSONObject data = json.getJSONObject("data");
				noticeMessage.text = data.getString("Content");
				noticeMessage.rcdId = data.getString("RcdId");
				noticeMessage.type = data.getString("MsgType");
				noticeMessage.sendId = data.getString("SendId");
				noticeMessage.submitTime = data.getString("SubmitTime");
				if (data.has("carId")) {
					noticeMessage.carId = data.getString("carId");
				}
			} else {
				// Second layout: data holds a JSON document as a string, so it is parsed a second
				// time.
				String strData = json.getString("data");
				LogUtils.logDebug("1111111", "strData" + strData + ";");
				JSONObject dataJson = new JSONObject(strData);

				// Without msgType no field of the notice is filled here, but the notice still goes
				// on to saving and dispatch.
				if (dataJson.has("msgType")) {
					noticeMessage.sendId = dataJson.getString("sendId");
					noticeMessage.submitTime = dataJson
							.getString("submitTime");
					// This layout carries no id or record id, so both come from the current time
					// in milliseconds.
					noticeMessage.id = System.currentTimeMillis() + "";
					noticeMessage.text = dataJson.getString("msgContent");
					noticeMessage.rcdId = System.currentTimeMillis() + "";

					if (dataJson.has("msgTitile")) {
						msgTitle = dataJson.getString("msgTitile");
					}

					// get().toString() accepts msgType sent as either a number or a string. A
					// non-numeric value throws NumberFormatException, which is caught below and
					// returns before anything is saved or shown.
					int msgType = Integer.parseInt(dataJson.get("msgType")
							.toString());

					// 111 maps to type 2000202 with the service-provider labels and 112 to 2000204
					// with the system labels; any other value leaves the type unset and the labels
					// as an earlier message left them.
					switch (msgType) {
					case 111:
						noticeMessage.type = "2000202";
						contentTitle = "服务商消息";
						FromNickName = "服务商";
						break;
					case 112:
						noticeMessage.type = "2000204";
						contentTitle = "系统消息";
						FromNickName = "车乐通";
						break;
					default:
						break;
					}
				}

			}

			// 消息基本信息到数据库
			saveNotice(noticeMessage);

			// 启动广播接收消息
			if (isForeground) {// 消息来源应用在前台从广播向主界面传递消息
				broadcastMessage(noticeMessage);
			} else {// 消息来源在后台向在状态栏中提示
				// Set to 1, not incremented, however many notices arrive while the app is in the
				// background.
				AppState.pendingMessageCount = 1;
				showNotification(noticeMessage);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return;
		}
		// Runs only when parsing succeeded, and only writes log lines.
		if (noticeMessage.type != null && noticeMessage.type.equals(MessageTypes.bindType)) {
			LogUtils.logDebugFor(this, "MsgType = 116、UpDataSaDB:");
			LogUtils.logDebugFor(this, "context = " + context);
			LogUtils.logDebugFor(this, "UpDataSaDB = *************************************");
		}
	}

	/**
	 * 消息基本信息到数据库
	 */
	private void saveNotice(NoticeMessage2 noticeMessage) {

		// A new adapter is opened and closed for each notice.
		DBAdapter dbAdapter = new DBAdapter();
		try {
			dbAdapter.open();
			ContentValues values = new ContentValues();
			// The stored reason column is filled only for service-provider notices.
			if ("2000202".equals(noticeMessage.type)) {
				values.put("notice_car_mark_reason", this.msgTitle);
			}
			values.put("notice_id", noticeMessage.id);
			values.put("notice_rcdid", noticeMessage.rcdId);
			values.put("notice_text", noticeMessage.text);
			values.put("notice_type", noticeMessage.type);
			values.put("sender_id", noticeMessage.sendId);
			if (noticeMessage.carId != null) {
				values.put("notice_carid", noticeMessage.carId);
			}
			// submitTime must match this pattern; a null or unparseable value throws, is caught
			// below, and no row is inserted.
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");// 服务器时间格式
			Date date = formatter.parse(noticeMessage.submitTime);
			LogUtils.logDebugFor(this, "通知：SubmitTime = "
					+ noticeMessage.submitTime);
			// Stored as epoch milliseconds, parsed in the device's default time zone.
			values.put("notice_timestamp", date.getTime());
			values.put("notice_read", 0);
			values.put("user", userId);
			dbAdapter.insert2("NOTICE", values); // 插入消息列表
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after both success and failure, because the catch above swallows every exception.
		if (dbAdapter != null) {
			dbAdapter.close();
		}

	}

	/**
	 * 广播消息内容
	 *
	 */
	private void broadcastMessage(NoticeMessage2 noticeMessage) {
		LogUtils.logDebugFor(this, "myShuJuTuiSongQianTai():"
				+ noticeMessage.type);

		// setPackage below limits delivery to receivers inside this app.
		Intent intent = new Intent("com.quadevik.ACTION_MESSAGE_RECIVE");
		intent.putExtra("MsgType", noticeMessage.type);// 消息类型
		// The extra named FromUserId carries the notice id, not a sender id.
		intent.putExtra("FromUserId", noticeMessage.id);
		intent.putExtra("FromNickName", FromNickName);// 通知前端fromnickName
		intent.putExtra("FromText", noticeMessage.text);
		intent.putExtra("message", contentTitle);// 标题
		intent.putExtra("MessageType", 1);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);

		LogUtils.logDebugFor(this, "数据服务器推送信息:消息提醒广播:myShujuTuiSongMsg = "
				+ noticeMessage + ";");

	}

	/**
	 * 系统消息显示
	 * 
	 */
	private void showNotification(NoticeMessage2 noticeMessage) {

		// 显示notification消息在系统的状态栏中
		NotificationManager notificationManager = (NotificationManager) QuadevikApplication
				.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		// The extras let MainTabActivity rebuild the notice when the user taps the notification.
		Intent intent = new Intent(context, MainTabActivity.class);
		intent.putExtra("MsgId", noticeMessage.id); // 回传数据：消息ID
		intent.putExtra("Content", noticeMessage.text); // 回传数据：通知正文
		intent.putExtra("MsgType", noticeMessage.type); // 回传数据：消息类型
		intent.putExtra("RcdId", noticeMessage.rcdId); // 回传数据：消息的流水码
		intent.putExtra("SenderId", noticeMessage.sendId); // 回传数据：消息发出方的流水码
		intent.putExtra("SubmitTime", noticeMessage.submitTime); // 回传数据：消息发出的服务器时间

		// NEW_TASK is needed because context need not be an Activity; CLEAR_TOP brings an existing
		// MainTabActivity to the front instead of stacking another.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// The request code and the notify id are both R.string.app_name, and FLAG_UPDATE_CURRENT
		// refreshes the extras, so each new notice replaces the previous notification instead of
		// adding one.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon) // 消息公共提示图标
				.setWhen(System.currentTimeMillis()) // 消息发出时间
				.setContentIntent(contentIntent) // 单击通知消息的响应事件
				.setContentTitle(contentTitle) // 消息标题
				.setContentText(noticeMessage.text) // 消息正文
				.getNotification(); // 获得通知对象

		notification.flags = Notification.FLAG_AUTO_CANCEL;// 点击后清除消息
		notification.defaults = Notification.DEFAULT_ALL; // 设置全部默认属性
		notification.icon = R.drawable.icon; // 设置系统图标
		// The default vibration and sound bits are cleared so the custom vibrate pattern and sound
		// set below take effect.
		notification.defaults &= ~Notification.DEFAULT_VIBRATE; // 使用下面自定义的震动
		notification.vibrate = new long[] { 0, 100, 200, 300 }; // 震动效果.

		notification.defaults &= ~Notification.DEFAULT_SOUND; // 使用下面自定义的声音
		notification.sound = Uri.withAppendedPath(
				MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");

		notificationManager.notify(R.string.app_name, notification); // 生成消息

	}

}
