/*
 * Handles a pushed notice. The body's nested "data" JSON must supply sendId, msgType, submitTime,
 * msgContent, applyTime and pic, and any text containing "备注" is split into a notice id, a reason
 * and a shortened text. The parsed NoticeMessage is stored in the NOTICE table, then either
 * broadcast inside the app in the foreground or posted as a notification in the background. A
 * parse failure stops before any of that, and msgType "109" is rewritten to "201" before storing
 * and showing.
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

/**
 * 
 * 类    名 : NoticeMessageHandler
 * 功能描述 : 处理通知消息的类
 */
public class NoticeMessageHandler 
{
	
	/**
	 * Both are fixed at construction; owner goes into the user column of each stored row.
	 */
	private Context context = null;
	private String owner = null;
	
	public NoticeMessageHandler(Context context, String owner)
	{
		this.context = context;
		this.owner = owner;
	}
	
	
	 
	 public void handleMessage(Message mMessage, boolean isForeground)
	 {
		 NoticeMessage mMessageTem=new NoticeMessage();
		 try 
		 { 
			 JSONObject json = new JSONObject(mMessage.getBody());
			 String data = json.getString("data");
			 LogUtils.logDebugFor(this, "data = " + data + ";");
			 		 json = new JSONObject(data);
			 mMessageTem.senderId    = json.getString("sendId");   
			 mMessageTem.msgType     = json.getString("msgType");
			 mMessageTem.submitTime  = json.getString("submitTime");
			 mMessageTem.text    = json.getString("msgContent");
			 // Worked example: the text "abcd1234567 ok，备注blur" (21 chars) gives noticeId
			 // "1234567" from indexes 4 to 10, reason "blur" after the two marker characters, and
			 // text "abcd1234567 ok" cut at the comma.
			 if(mMessageTem.text.contains("备注"))
			 { 
			// noticeId is read only when the text has at least 11 characters, and text is cut only
			// when it contains a full-width comma '，'.
			int strLenghe = mMessageTem.text.indexOf("备注");
			int strSize = mMessageTem.text.length();
			if (strSize >= 11)
			{
				mMessageTem.noticeId  = mMessageTem.text.substring(4, 11);
			}
			mMessageTem.reason = mMessageTem.text.substring(strLenghe + 2, strSize);
			int commaIndex = mMessageTem.text.indexOf("，");
			if (commaIndex >= 0)
			{
				mMessageTem.text = mMessageTem.text.substring(0, commaIndex);
			}
			 LogUtils.logDebug("12345", "车牌carMarkMsg.myStrMsgId = "+mMessageTem.noticeId);
			 LogUtils.logDebug("12345", "carMarkMsg.myStrMsgReason = "+mMessageTem.reason);
			 LogUtils.logDebug("12345", "carMarkMsg.myStrMsgContent = "+mMessageTem.text); 
			 } 	
		     // applyTime and pic are required for every notice, so a body without them returns
		     // here with nothing stored or shown.
		     mMessageTem.applyTime  = json.getString("applyTime"); 
			 mMessageTem.pic  = json.getString("pic"); 
			  
		} catch (JSONException e)
		{
			e.printStackTrace();
			 return;
		} 
		 
		 // The rewrite runs before saving and display, so the table, the broadcast and the
		 // notification all carry "201".
		 if(mMessageTem.msgType.equals("109"))
		 {
			 mMessageTem.msgType="201"; 
		 }
		 //保存通知到本地
		 saveToDatabase(mMessageTem);
		 //判断应用是否在前台
		 if(isForeground)
		 {//在前台
		     showForegroundBroadcast(mMessageTem); 
		 }
		 else
		 {//在后台
			 // Set to 1 rather than incremented, and only on the background path.
			 AppState.pendingMessageCount = 1;
		     showNotification(mMessageTem);
		 }
		 //SA绑定消息只记录日志
		 if (mMessageTem.msgType.equals(MessageTypes.bindType))
		 {
			LogUtils.logDebugFor(this, "MsgType = 116、UpDataSaDB:");
			LogUtils.logDebugFor(this, "context = " + context);
			
			LogUtils.logDebugFor(this, "UpDataSaDB = *************************************");
		 } 
	}
    //将通知存入本地数据库
	private void saveToDatabase(NoticeMessage mNoticeMessage) 
	{
		DBAdapter dbAdapterInsert = new DBAdapter(); 
		try 
		{
			dbAdapterInsert.open();
			 
			ContentValues args = new ContentValues();
			args.put("notice_id", mNoticeMessage.noticeId); 
			args.put("notice_text", mNoticeMessage.text);
			args.put("notice_type", mNoticeMessage.msgType);
			args.put("sender_id", mNoticeMessage.senderId); 
			args.put("notice_car_mark_pic", mNoticeMessage.pic); 
			args.put("notice_car_mark_reason", mNoticeMessage.reason); 
			args.put("notice_car_mark_apply_time", mNoticeMessage.applyTime); 
			// submitTime must match this pattern and is read in the device's default time zone. A
			// mismatch throws, the catch prints it, and no row is inserted.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = format.parse(mNoticeMessage.submitTime);
			LogUtils.logDebugFor(this, "通知：SubmitTime = " + mNoticeMessage.submitTime);
 
			// Stored as epoch milliseconds taken from submitTime, not from the time of receipt.
			args.put("notice_timestamp", date.getTime()); 
			args.put("notice_read", 0); 
			args.put("user", owner); 
			dbAdapterInsert.insert2("NOTICE", args); 
			LogUtils.logDebugFor(this, "数据插入成功");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		// Close runs whether the insert succeeded or failed.
		if (dbAdapterInsert != null)
		{
			dbAdapterInsert.close();
		}
		
	}
	
	/**
	 *  
	 *<b>功能描述： :</b>显示前台广播
	 *<b>参数描述： :</b>@param mMessageTem
	 */
	private void showForegroundBroadcast(NoticeMessage mMessageTem)
	{
		LogUtils.logDebugFor(this, "myShuJuTuiSongQianTai():" + mMessageTem.msgType);				
		{ 
			Intent intent= new Intent("com.quadevik.ACTION_MESSAGE_RECIVE");//消息提醒广播
			intent.putExtra("MsgType", mMessageTem.msgType);//Body消息类型
			intent.putExtra("FromUserId", mMessageTem.senderId);//发送者ID
			// The sender name is the fixed label "车辆认证", not a value from the notice.
			intent.putExtra("FromNickName", "车辆认证");
			intent.putExtra("FromText", mMessageTem.text);//信息内容
			intent.putExtra("message", "车辆认证消息");
			intent.putExtra("MessageType", 1);//消息类型 *== 1本地推送广播 == *
			// Delivery is limited to this app's package.
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
 
			LogUtils.logDebugFor(this, "数据服务器推送信息:消息提醒广播:myShujuTuiSongMsg = " + mMessageTem+ ";");	
		}
	}
	/**
	 * <b>功能描述： :</b>显示后台通知
	 */
	private void showNotification(NoticeMessage mMessageTem)
	{
		//创建通知栏管理工具
		 NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		 Intent intent=new Intent(context, MainTabActivity.class);
		 intent.putExtra("Content",mMessageTem.text);
		 intent.putExtra("MsgType" , mMessageTem.msgType);
		 intent.putExtra("SenderId",mMessageTem.senderId);
		 intent.putExtra("SubmitTime",mMessageTem.submitTime);
		  
		 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 // Uses the same request code and activity as the other handlers' notifications, so
		 // FLAG_UPDATE_CURRENT swaps the extras of an existing PendingIntent for these.
		 PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name,intent, PendingIntent.FLAG_UPDATE_CURRENT);//点击通知启动MainTabActivity
		 
		Notification mNotification  = null; 
		Notification.Builder mBuiler=new Notification.Builder(context)
		.setSmallIcon(R.drawable.icon)   
		.setWhen(System.currentTimeMillis())
		.setContentIntent(contentIntent)
		.setContentTitle("车辆认证信息")
		.setContentText(mMessageTem.text);
		 mNotification=mBuiler.getNotification();
		// Assignment keeps only auto-cancel and drops any flags the builder set.
		mNotification.flags=Notification.FLAG_AUTO_CANCEL; //点击后自动清除
		// 默认LED灯，声音和震动使用下面的自定义设置    
		mNotification.defaults = Notification.DEFAULT_ALL;
		mNotification.icon =R.drawable.icon;// 通知显示的图标  
		mNotification.defaults &= ~Notification.DEFAULT_VIBRATE;// 自定义震动效果
		// Off and on durations in milliseconds: start at once, vibrate 100, pause 200, vibrate
		// 300.
		mNotification.vibrate = new long[] { 0, 100, 200, 300 };  
		mNotification.defaults &= ~Notification.DEFAULT_SOUND;
		mNotification.sound= Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");//设置通知声音
			
		// The id R.string.app_name is shared with the chat and attention notifications, so this
		// replaces whichever was shown last.
		notificationManager.notify(R.string.app_name, mNotification);
		
	}
	
}
