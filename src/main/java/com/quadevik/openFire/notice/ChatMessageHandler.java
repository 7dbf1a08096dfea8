/*
 * Processes an incoming chat message. handleMessage reads the optional type, nickname, data and
 * time keys from the body and, for audio messages, downloads the audio file when the card is
 * mounted. saveToDatabase then resolves the sender's head icon and display name from the FRIEND or
 * SA table and inserts a MESSAGE row. Afterwards the message is either broadcast inside the app
 * when it is in the foreground or posted as a system notification whose text depends on the
 * message type. Storage always happens before display, and a malformed body still produces a
 * stored and shown message built from defaults.
 */
package com.quadevik.openFire.notice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.audio.AudioUtil;
import com.quadevik.common.AppState;
import com.quadevik.common.ChangLiangName;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类    名 : ChatMessageHandler
 * 功能描述 : 普通聊天消息
 */
public class ChatMessageHandler
{
	private Context context = null;
	private String  owner = null; 
	
	public ChatMessageHandler(Context context, String owner)
	{
		this.context = context;
		this.owner = owner;
	}
	
	/**
	 * <b>功能描述： :</b>处理消息
	 */
	public void handleMessage(Message message, boolean isForeground, boolean isLinkForm, String userId)
	{
		LogUtils.logDebugFor(this, "普通聊天信息");
		ChatMessage chatMessage = new ChatMessage();
		// The sender id comes from the caller, not from the body, and is the key for every later
		// table lookup.
		chatMessage.fromUserId = userId;
		
		try 
		{  
			
		     // Each key is optional; a missing key keeps the ChatMessage default.
		     JSONObject mJSONObject = new JSONObject(message.getBody());
		     if (mJSONObject.has("type"))
		     {
		    	 chatMessage.msgType = mJSONObject.getInt("type");
		     }
		     if (mJSONObject.has("nickname"))
		     {
		    	 chatMessage.nickname = mJSONObject.getString("nickname");
		     }
		     if (mJSONObject.has("data"))
		     {
		    	 chatMessage.content = mJSONObject.getString("data");
		     }
		     if (mJSONObject.has("time"))
		     {
		    	 chatMessage.timestamp = mJSONObject.getLong("time");
		     }

		} 
		catch (JSONException e) 
		{
		   // Fields already read stay, and the timestamp falls back to the current time, which
		   // also covers a bad "time" value.
		   e.printStackTrace();
		   LogUtils.logErrorFor(this, e.getMessage());
		   //date为今天的任意时间，这里为系统当前时间
		   chatMessage.timestamp = System.currentTimeMillis();
		}
		//聊天内容为语音地址的处理: type = 1003 
		if (chatMessage.msgType == ChangLiangName.TYPE_MESSAGE_AUDIO)
		{
			// For audio messages, content is passed as the source to download into
			// AudioUtil.BASE_DIR under the sender's id, and the return value becomes voiceUrl.
			// With no mounted card, voiceUrl stays empty and the row gets no local uri.
			if(this.isSdCardMounted())
			{
				chatMessage.voiceUrl =  AudioUtil.downloadAudio(chatMessage.content, 
																			AudioUtil.BASE_DIR, 
																			chatMessage.fromUserId);
			}
		}
		//写入数据库
		saveToDatabase(chatMessage);
		//前台显示或后台通知
		if (isForeground)
		{
			LogUtils.logDebugFor(this, "车乐通在前台");
			showForegroundBroadcast(isLinkForm, chatMessage);
		}
		else
		{
			// Set to 1 rather than incremented, and only on the background path.
			AppState.pendingReplyCount = 1;
			showNotification(isLinkForm, chatMessage);
		}
	}
	
	/**
	 * <b>功能描述： :</b>保存数据到数据库
	 * @param chatMessage
	 */
	private void saveToDatabase(ChatMessage chatMessage)
	{
		LogUtils.logDebugFor(this, "myStrMsgFromUserId = " + chatMessage.fromUserId);
		LogUtils.logDebugFor(this, "myMsgNickName = "  + chatMessage.nickname);
		LogUtils.logDebugFor(this, "myMsgType = " + chatMessage.msgType);
		LogUtils.logDebugFor(this, "myMsgText = " + chatMessage.content);
		LogUtils.logDebugFor(this, "myMsgTime = " + chatMessage.timestamp);
		
		LogUtils.logDebugFor(this, "message_voice_url = " + chatMessage.voiceUrl);
		
		String headIcon = "";
		
		// The lookup uses its own adapter and closes it before the insert opens a separate one.
		DBAdapter dbAdapterQuery = new DBAdapter();
		Cursor cursor = null;
		
		try 
		{
			dbAdapterQuery.open();
			
			//通过发送人员ID在数据库中匹配查询
			if (dbAdapterQuery.isFriendExist(chatMessage.fromUserId, owner))
			{
				//是好友，就匹配好友表
				LogUtils.logDebugFor(this, "发送信息人员是好友");
				
				// Friends are checked before SA, so a sender present in both gets the friend's
				// icon and remark. Strangers keep an empty icon and the nickname from the body.
				cursor = dbAdapterQuery.rawQuery("select friend_headIcon_url,friend_remark from FRIEND where friend_id = ?",
																					new String[] { chatMessage.fromUserId });	
				if (cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					// Every matching row is visited, so with several rows the last one's icon
					// wins. Its remark replaces the nickname only when it is not null or a
					// placeholder.
					while (!cursor.isAfterLast())
					{
						headIcon = cursor.getString(cursor.getColumnIndex("friend_headIcon_url"));
						//备注存在的话，就是备注
						String nick = cursor.getString(cursor.getColumnIndex("friend_remark"));
						if (!StringUtils2.isNullOrPlaceholder(nick))
							chatMessage.nickname = nick;
						
						cursor.moveToNext();
					}
				}
				
				cursor.close();
			}
			else if (dbAdapterQuery.isSAExist(chatMessage.fromUserId, owner))
			{
				LogUtils.logDebugFor(this, "发送信息人员是已绑定SA");
				
				cursor = dbAdapterQuery.rawQuery("select sa_headIcon_url,sa_name from SA where sa_id = ?",
																					new String[] { chatMessage.fromUserId });		
				
				if (cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					while (!cursor.isAfterLast())
					{
						// Same walk over the SA rows, with sa_name in place of the remark.
						headIcon = cursor.getString(cursor.getColumnIndex("sa_headIcon_url"));
						//昵称存在的话，即认为是SA的昵称
						String nick = cursor.getString(cursor.getColumnIndex("sa_name"));
						if (!StringUtils2.isNullOrPlaceholder(nick))
							chatMessage.nickname = nick;						
						
						cursor.moveToNext();
					}
				}
				
				cursor.close();
			}
			else 
			{
				LogUtils.logDebugFor(this, "发送信息人员："+"既不是好友，也不是已绑定SA，而是陌生车主");
				
				headIcon = "";
			}
			
			dbAdapterQuery.close();
		}
		catch (Exception e)
		{
			// A lookup failure is only printed; headIcon keeps whatever it held and the insert
			// below still runs.
			e.printStackTrace();
			dbAdapterQuery.close();
		}
		
		DBAdapter dbAdapterInsert = new DBAdapter();
		
		try 
		{
			dbAdapterInsert.open();
			
			ContentValues args = new ContentValues();
			LogUtils.logDebugFor(this, "message_headIcon_url = " + headIcon + ";");
			args.put("message_headIcon_url", headIcon);
			args.put("message_contid", chatMessage.fromUserId);
			args.put("message_kind", 0);
			args.put("message_read", 0);
			args.put("message_type", chatMessage.msgType);
			args.put("message_text", chatMessage.content);
			args.put("message_contname", chatMessage.nickname);
			args.put("message_timestamp", chatMessage.timestamp);
			args.put("owner", owner);
			
			if (chatMessage.msgType == ChangLiangName.TYPE_MESSAGE_PHOTO)
			{
				// Stores the text from the last "/" onward, slash included: content
				// ".../img/a.jpg" gives "/a.jpg". Content with no "/" makes substring(-1) throw,
				// and the catch below then skips the whole insert.
				args.put("message_localuri", chatMessage.content.substring(chatMessage.content.lastIndexOf("/"))); 
			}
			
			// Audio rows get a local uri only when the download produced a non-blank path.
			if (chatMessage.msgType == ChangLiangName.TYPE_MESSAGE_AUDIO && !StringUtils2.isNullOrPlaceholder(chatMessage.voiceUrl))
			{
				args.put("message_localuri", chatMessage.voiceUrl);
			}
			
			dbAdapterInsert.insert2("MESSAGE",args);
			LogUtils.logDebugFor(this, "dbAdapterInsert : args = "+args+";");
			args.clear();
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
	 * <b>功能描述： :</b>在前台就发出消息提示
	 * @param isLinkForm
	 * @param args
	 */
	private void showForegroundBroadcast(boolean isLinkForm, ChatMessage args)
	{
		Intent intent = new Intent("com.quadevik.ACTION_MESSAGE_RECIVE");	//普通聊天消息提醒
		// msgType is converted to a string, so an unparsed body sends "-1".
		intent.putExtra("MsgType", args.msgType + "");								//Body消息类型
		intent.putExtra("FromUserId", args.fromUserId);			//好友ID
		intent.putExtra("FromNickName", args.nickname);				//好友昵称
		intent.putExtra("FromText", args.content);						//信息内容
		intent.putExtra("message", "收到好友发来的信息");
		intent.putExtra("MessageType", 2 );									//消息类型	*== 2普通推送广播 == *
		// Limiting delivery to this app's package keeps the broadcast inside the app.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
		
		LogUtils.logDebugFor(this, "普通聊天推送信息:消息提醒广播");
	}
	
	/**
	 * <b>功能描述： :</b>在后台就发出消息提示
	 * @param isLinkForm
	 * @param args
	 */
	@SuppressWarnings("deprecation")
	private void showNotification(boolean isLinkForm, ChatMessage args)
	{
		LogUtils.logDebugFor(this, "车乐通在后台: myStrMsgFromUserId  = " + args.fromUserId + "、myMsgNickName = " + args.nickname);
		
		//创建通知栏管理工具
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		 //创建发送内容信息
		 Intent intent=new Intent(context, MainTabActivity.class);

		 intent.putExtra("contentID", args.fromUserId);
		 intent.putExtra("contentName", args.nickname);
		 // linkFrom is 1 when isLinkForm is true and 2 otherwise.
		 intent.putExtra("linkFrom", (isLinkForm?1:2));
		 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 // 点击通知启动MainTabActivity
		 PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name,intent, PendingIntent.FLAG_UPDATE_CURRENT);
		 //创建文本信息
		 if (StringUtils2.isNullOrPlaceholder(args.nickname))
		 {
			 // The fallback name is set after the row was stored, so only the notification title
			 // shows it.
			 args.nickname = "未知";
		 }
		 
		 Notification mNotification = null; 
		 
		 Notification.Builder mBuiler=new Notification.Builder(context)
			.setSmallIcon(R.drawable.icon)
			.setWhen(System.currentTimeMillis())
			.setContentTitle(args.nickname); 
		 
		// Unknown types, including -1 from an unparsed body, set neither a content intent nor a
		// text, so tapping that notification opens nothing.
		switch (args.msgType)
		{
			case ChangLiangName.TYPE_MESSAGE_TEXT:
				 mBuiler.setContentIntent(contentIntent)
						 .setContentText(args.content); 
				break;	 
			case ChangLiangName.TYPE_MESSAGE_PHOTO:	
				 mBuiler.setContentIntent(contentIntent)
						 	 .setContentText("[图片]");  
				break;
			case ChangLiangName.TYPE_MESSAGE_AUDIO:
				mBuiler.setContentIntent(contentIntent)
			  		   .setContentText("[语音]");  
			  break;
			case ChangLiangName.TYPE_MESSAGE_LOACTION:
				mBuiler
					   .setContentIntent(contentIntent)
					   .setContentText("[位置]");  
			  break;
			case ChangLiangName.TYPE_MESSAGE_MINGPIAN:		 
				mBuiler.setContentIntent(contentIntent)
				   	    .setContentText("[名片]");  
			  break;
			case ChangLiangName.TYPE_MESSAGE_VIDEO:		 
				mBuiler.setContentIntent(contentIntent)
					   .setContentText("[视频]");  
				break;
			default:
				break;
		}
		// The notification is posted below under id R.string.app_name, the same id the other
		// handlers use, so each post replaces the one shown before.
		mNotification=mBuiler.getNotification();
		// Assignment discards the builder's flags and keeps only auto-cancel.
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
		// 发送该通知
		notificationManager.notify(R.string.app_name,mNotification); 
	}
    /**
	 * <b>功能描述： :</b>判断SDCard是否存在
	 * @return boolean
	 */
	private boolean isSdCardMounted()
	{
		// Only MEDIA_MOUNTED counts; a read-only card or any other state skips the audio download.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
}
