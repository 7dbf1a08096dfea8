/*
 * Handles a pushed attention message. The body's "nickname", plus the sendId, msgContent and
 * submitTime inside its nested "data" JSON, fill an AttentionMessage. That message is first
 * written to the MESSAGE table and then either broadcast inside the app when it is in the
 * foreground or posted as a system notification otherwise. A body missing any of these keys stops
 * handling before anything is stored or shown.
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
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类    名 : AttentionMessageHandler
 * 功能描述 : 关注消息处理
 */
public class AttentionMessageHandler
{

	/**
	 * Both are fixed at construction; owner is written into the owner column of each stored row.
	 */
	private Context context = null;
	private String owner = null;
	
	public AttentionMessageHandler(Context context, String owner)
	{
		this.context = context;
		this.owner = owner;
	}
	
	
	public void handleMessage(Message mMessage, boolean isForeground) 
	{ 
		LogUtils.logDebugFor(this, "数据服务器推送信息");
		
		AttentionMessage mAttentionMessage=new AttentionMessage();
		//服务器消息
	 	 JSONObject json;
	 	try 
	 	{
	 		json = new JSONObject(mMessage.getBody());
		
		mAttentionMessage.nickname = json.getString("nickname");//昵称
		// data is fetched as a string and parsed a second time, so it may arrive either as a
		// nested object or as a string holding JSON.
		String data=json.getString("data");
		LogUtils.logDebugFor(this, "data = " + data + ";"); 
		JSONObject jsonObject = new JSONObject(data);
		mAttentionMessage.senderId = jsonObject.getString("sendId");//发送者ID
		mAttentionMessage.content = jsonObject.getString("msgContent");//消息内容
		mAttentionMessage.submitTime= jsonObject.getString("submitTime");//提交时间
	  
	 	} catch (JSONException e) 
	 	{  
			e.printStackTrace(); 
			return;
	    } 
	 	//保存消息到本地
	 	saveToDatabase(mAttentionMessage);
	 	//判断服务是否在前台
		 if (isForeground)
		 {//App处于前台
			showForegroundBroadcast(mAttentionMessage);	
		 }
		 else
		 {//App在后台
		     showNotification(mAttentionMessage);
		 }
	} 
	
	/**
	 * <b>功能描述： :</b>保存数据到本地
	 * @param attentionMessage
	 */
	private void saveToDatabase(AttentionMessage attentionMessage)
	{
	    //保存到数据库中
		DBAdapter dbAdapterInsert = new DBAdapter();
		
		// Any failure while opening or inserting is only printed; close below still runs whether
		// or not the insert succeeded.
		try {
			dbAdapterInsert.open();
			
			ContentValues args = new ContentValues();
			args.put("message_contid", attentionMessage.contId);
			args.put("message_kind", attentionMessage.kind);
			args.put("message_read", attentionMessage.read);
			args.put("message_type", attentionMessage.messageType);
			args.put("message_text", attentionMessage.content);
			args.put("message_contname", attentionMessage.senderId);
			// The stored timestamp is the time of receipt, not the message's submitTime.
			args.put("message_timestamp", System.currentTimeMillis());
			args.put("owner", owner);
			dbAdapterInsert.insert2("MESSAGE", args);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if (dbAdapterInsert != null)
		{
			dbAdapterInsert.close();
		}
	}

	/**
	 * <b>功能描述： :</b>前台广播
	 * @param attentionMessage
	 */
	private void showForegroundBroadcast(AttentionMessage attentionMessage)
	{
		Intent intent= new Intent("com.quadevik.ACTION_MESSAGE_RECIVE");
		intent.putExtra("MsgType", attentionMessage.contId );
		intent.putExtra("FromUserId", attentionMessage.senderId );
		intent.putExtra("FromNickName", attentionMessage.nickname );
		intent.putExtra("FromText", attentionMessage.content );
		intent.putExtra("message", "[关注]消息" );
		intent.putExtra("MessageType", 1 );//1本地推送广播
		// Restricting the broadcast to this app's package keeps it from reaching receivers in
		// other apps.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
	
	/**
	 * <b>功能描述： :</b>后台推送
	 * @param attentionMessage
	 */
	private void showNotification(AttentionMessage attentionMessage)
	{
		 //创建通知栏管理工具
		 NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// 创建发送内容信息
		Intent intent = new Intent(context, MainTabActivity.class);
		intent.putExtra("MsgId", attentionMessage.messageType);
		intent.putExtra("Content", attentionMessage.content);
		intent.putExtra("MsgType", attentionMessage.contId);
		intent.putExtra("RcdId" , attentionMessage.contId);
		intent.putExtra("SenderId", attentionMessage.senderId);
		intent.putExtra("SubmitTime", attentionMessage.submitTime);
		 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 // With the same request code and target activity, FLAG_UPDATE_CURRENT reuses any existing
		 // PendingIntent and replaces its extras with these. An older pending notification
		 // therefore opens with the newest message's data.
		 PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name,intent, PendingIntent.FLAG_UPDATE_CURRENT);//点击通知启动MainTabActivity
		//创建文本内容
		CharSequence titleText="[关注]信息";
		// 通知栏创建
		Notification mNotification = null;
		Notification.Builder mBuiler=new Notification.Builder(context)
		.setSmallIcon(R.drawable.icon)   
		.setWhen(System.currentTimeMillis())
		.setContentIntent(contentIntent)
		.setContentTitle(titleText)
		.setContentText(attentionMessage.content);
		 mNotification=mBuiler.getNotification();
		 // Plain assignment replaces whatever flags the builder set, leaving only auto-cancel.
		 mNotification.flags=Notification.FLAG_AUTO_CANCEL; //点击后自动清除
		// 默认LED灯，声音和震动使用下面的自定义设置    
		mNotification.defaults = Notification.DEFAULT_ALL;
		mNotification.icon =R.drawable.icon;// 通知显示的图标  
		mNotification.defaults &= ~Notification.DEFAULT_VIBRATE;// 自定义震动效果
		// The pattern alternates off and on durations in milliseconds: start at once, vibrate 100,
		// pause 200, vibrate 300.
		mNotification.vibrate = new long[] { 0, 100, 200, 300 };  
		mNotification.defaults &= ~Notification.DEFAULT_SOUND;
		mNotification.sound= Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");//设置通知声音
		// The notification id is R.string.app_name, so each new notification replaces the previous
		// one posted with that id.
		notificationManager.notify(R.string.app_name, mNotification); 
		 
	}
}
