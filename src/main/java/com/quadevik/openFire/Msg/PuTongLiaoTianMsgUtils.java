/*
 * Takes one incoming chat message and turns it into a stored record plus an alert. It first parses
 * the JSON body into a PuTongLiaoTianMsg. For audio, it downloads the file when external storage
 * is mounted. It then inserts a MESSAGE row, taking the avatar and display name from the FRIEND or
 * SA table when the sender is found there. Last, it either broadcasts inside the app (foreground)
 * or posts a system notification (background). The steps run in a fixed order, so the stored row,
 * the broadcast and the notification all use the name resolved from the local tables.
 */
package com.quadevik.openFire.Msg;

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

import com.quadevik.audio.AudioUtil;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.R;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.common.ChangLiangName;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程openFire服务器发送普通聊天消息
 */
public class PuTongLiaoTianMsgUtils {

	private Context mContext = null;
	/**
	 * Id of the receiving account: it scopes the friend and SA lookups and is written as the owner
	 * of every inserted row.
	 */
	private String mStrUserId = null;
	
	public PuTongLiaoTianMsgUtils(Context context, String strUserId) {
		this.mContext = context;
		this.mStrUserId = strUserId;
	}
	
	
	/**
	 * 普通聊天消息
	 * @param message
	 * @param appIsQianTai
	 * @param appIsRunning
	 * @param myStrMsgFromUserId
	 */
	public void myPuTongLiaoTian(Message message, boolean appIsQianTai, boolean appIsRunning,
			String myStrMsgFromUserId){
		
		LogUtils.logDebugFor(this, "普通聊天信息");
		PuTongLiaoTianMsg myPuTongLiaoTianMsg = new PuTongLiaoTianMsg();//聊天对象
		/**
		 * 发送方用户ID
		 */
		myPuTongLiaoTianMsg.myStrMsgFromUserId = myStrMsgFromUserId;
		// Each key is optional and the fields are filled one at a time, so a body that fails
		// partway keeps the values read before the failure.
		try {
			JSONObject myJsonObjMsgChat = new JSONObject(message.getBody());
			/**
			 * 信息体：类型
			 */
			if (myJsonObjMsgChat.has("type")) {
				myPuTongLiaoTianMsg.myIntMsgType = myJsonObjMsgChat.getInt("type");
			}
			
			/**
			 * 信息体：发送方昵称
			 */
			if (myJsonObjMsgChat.has("nickname")) {
				myPuTongLiaoTianMsg.myMsgFromNickName = myJsonObjMsgChat.getString("nickname");
			}
			
			/**
			 * 信息体：基本内容
			 */
			if (myJsonObjMsgChat.has("data")) {
				myPuTongLiaoTianMsg.myMsgFromText = myJsonObjMsgChat.getString("data");
			}
			
			/**
			 * 信息体：发送时间
			 */
			if(myJsonObjMsgChat.has("time")){
				myPuTongLiaoTianMsg.myLongMsgTime = myJsonObjMsgChat.getLong("time");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.logErrorFor(this, e.getMessage());
			// Only this failure path stamps the local clock time; a well-formed body with no
			// "time" key keeps the default of PuTongLiaoTianMsg.
			myPuTongLiaoTianMsg.myLongMsgTime = System.currentTimeMillis();
		}
		
		//语音消息（1003）且存在SD卡时下载
		if(myPuTongLiaoTianMsg.myIntMsgType == ChangLiangName.TYPE_MESSAGE_AUDIO && isSDCardExist()){
	             //语音文件下载；
	             myPuTongLiaoTianMsg.message_voice_url = AudioUtil.downloadAudio(myPuTongLiaoTianMsg.myMsgFromText,
	            		 AudioUtil.AUDIO_DIR,myPuTongLiaoTianMsg.myStrMsgFromUserId);
		}
		
		/**
		 * 存数据库
		 */
		myPuTongLiaoTianToDB(myPuTongLiaoTianMsg);
		
		/**
		 * 前后台
		 */
		if(appIsQianTai){//前台
			LogUtils.logDebugFor(this, "车乐通在前台");
			myPuTongLiaoTianQianTai(appIsRunning, myPuTongLiaoTianMsg);
		}else{
			// The static flag is raised only on the background path; the foreground path leaves it
			// unchanged.
			MyHandlerSafeInfo.mIntIsMsgXiaoXi = 1;
			myPuTongLiaoTianHouTai(appIsRunning, myPuTongLiaoTianMsg);
		}
	}
	
	
	/**
	 * 存数据库
	 * @param myPuTongLiaoTianMsg
	 */
	private void myPuTongLiaoTianToDB(PuTongLiaoTianMsg myPuTongLiaoTianMsg){
		
		LogUtils.logDebugFor(this, "myStrMsgFromUserId = "+myPuTongLiaoTianMsg.myStrMsgFromUserId);
		LogUtils.logDebugFor(this, "myMsgNickName = "+myPuTongLiaoTianMsg.myMsgFromNickName);
		LogUtils.logDebugFor(this, "myMsgType = "+myPuTongLiaoTianMsg.myIntMsgType);
		LogUtils.logDebugFor(this, "myMsgText = "+myPuTongLiaoTianMsg.myMsgFromText);
		LogUtils.logDebugFor(this, "myMsgTime = "+myPuTongLiaoTianMsg.myLongMsgTime);
		LogUtils.logDebugFor(this, "message_voice_url = "+myPuTongLiaoTianMsg.message_voice_url);
		
		/**
		 * 接收好友或已绑定SA的信息，头像、昵称来源于FRIEND或SA数据表
		 */	
		String message_headIcon_url = "";

		// This lookup adapter is closed before the insert adapter opens. An exception here is
		// caught, so the message is still stored with an empty avatar and the nickname from the
		// JSON.
		DBAdapter dbAdapterSearch = new DBAdapter(mContext);
		try{
			dbAdapterSearch.open();
			/**
			 * 数据库中查询是否有此好友
			 */
			if(dbAdapterSearch.isFriendIdExist(myPuTongLiaoTianMsg.myStrMsgFromUserId,mStrUserId)){
				LogUtils.logDebugFor(this, "发送信息人员是好友");
				String mStrSearchFriend = "select friend_headIcon_url,friend_remark from FRIEND where friend_id = ?";
				Cursor cursor = dbAdapterSearch.search(mStrSearchFriend,
						new String[] { myPuTongLiaoTianMsg.myStrMsgFromUserId });
				
				if(cursor.getCount() > 0){
					cursor.moveToFirst();
					// Every matching row is visited, so if several rows match, the last one's
					// avatar and name win.
					while(!cursor.isAfterLast()){
						//好友头像
						message_headIcon_url = cursor
												.getString(cursor.getColumnIndex("friend_headIcon_url"));
						//好友昵称
						String tempNickName = cursor.getString(cursor.getColumnIndex("friend_remark"));
						// The remark replaces the JSON nickname only when isEmptyServerData
						// rejects it, while the avatar is copied even when blank.
						if(!MyString.isEmptyServerData(tempNickName)){
							myPuTongLiaoTianMsg.myMsgFromNickName = tempNickName;
						}
						cursor.moveToNext();
					}
				}
				cursor.close();
				
			}else if(dbAdapterSearch.isSAIdExist(myPuTongLiaoTianMsg.myStrMsgFromUserId,mStrUserId)){
				LogUtils.logDebugFor(this, "发送信息人员是已绑定SA");
				String mStrSearchSA = "select sa_headIcon_url,sa_name from SA where sa_id = ?";
				Cursor cursor = dbAdapterSearch.search(mStrSearchSA,
						new String[] { myPuTongLiaoTianMsg.myStrMsgFromUserId });
				
				if(cursor.getCount() > 0){
					cursor.moveToFirst();
					// Same rule as the friend branch: the last SA row wins, and sa_name overrides
					// the nickname only when it is not empty server data.
					while(!cursor.isAfterLast()){
						//SA头像
						message_headIcon_url = cursor
												.getString(cursor.getColumnIndex("sa_headIcon_url"));
						//SA昵称
						String tempSAName = cursor.getString(cursor.getColumnIndex("sa_name"));
						if(!MyString.isEmptyServerData(tempSAName)){
							myPuTongLiaoTianMsg.myMsgFromNickName = tempSAName;
						}
						cursor.moveToNext();
					}
				}
				cursor.close();
				
			}else{
				LogUtils.logDebugFor(this, "发送信息人员：既不是好友，也不是已绑定SA，而是陌生车主");
			}
			dbAdapterSearch.close();
		}catch(Exception e){
			e.printStackTrace();
			dbAdapterSearch.close();
		}
		
		DBAdapter dbAdapterInsert = new DBAdapter(mContext);
		try {
			dbAdapterInsert.open();
			ContentValues args = new ContentValues();
			LogUtils.logDebugFor(this, "message_headIcon_url = "+message_headIcon_url+";");
			args.put("message_headIcon_url", message_headIcon_url);
			args.put("message_contid", myPuTongLiaoTianMsg.myStrMsgFromUserId);
			// Every received chat row is stored with message_kind 0 and message_read 0.
			args.put("message_kind", 0);
			args.put("message_read", 0);
			args.put("message_type", myPuTongLiaoTianMsg.myIntMsgType);
			args.put("message_text", myPuTongLiaoTianMsg.myMsgFromText);
			args.put("message_contname", myPuTongLiaoTianMsg.myMsgFromNickName);
			args.put("message_timestamp", myPuTongLiaoTianMsg.myLongMsgTime);
			args.put("owner", mStrUserId);
			if(myPuTongLiaoTianMsg.myIntMsgType == ChangLiangName.TYPE_MESSAGE_PHOTO){
				//如果是图片，将地址中最后一个"/"起的文件名部分存入数据库
				args.put("message_localuri",
						myPuTongLiaoTianMsg.myMsgFromText.substring(
						myPuTongLiaoTianMsg.myMsgFromText.lastIndexOf("/")));
			}
			// 语音存入数据库
	        if(myPuTongLiaoTianMsg.myIntMsgType == ChangLiangName.TYPE_MESSAGE_AUDIO 
	        		&& !MyString.isEmptyServerData(myPuTongLiaoTianMsg.message_voice_url)){
	        	// This branch and the photo branch cannot both run, because the type equals at
	        	// most one constant; the downloaded path is stored only when it is non-empty.
	        	args.put("message_localuri", myPuTongLiaoTianMsg.message_voice_url);
	        }
			dbAdapterInsert.insert("MESSAGE", args);
			LogUtils.logDebugFor(this, "dbAdapterInsert : args = "+args+";");
			args.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The insert adapter is closed whether or not the insert succeeded.
		if(dbAdapterInsert != null){
			dbAdapterInsert.close();
		}
	}
	
	
	/**
	 * 前台：无通知消息
	 * @param myPuTongLiaoTianMsg
	 */
	private void myPuTongLiaoTianQianTai(boolean appIsRunning, PuTongLiaoTianMsg myPuTongLiaoTianMsg) {
		//普通信息发送，接收广播
		Intent myLiaoTianIntent = new Intent("com.quadevik.ACTION_MESSAGE_RECIVE");
		
		// The int type travels as its decimal text, so 1003 is sent as "1003".
		myLiaoTianIntent.putExtra("MsgType",
				new StringBuilder().append(
						myPuTongLiaoTianMsg.myIntMsgType).toString());
		myLiaoTianIntent.putExtra("FromUserId",myPuTongLiaoTianMsg.myStrMsgFromUserId);
		myLiaoTianIntent.putExtra("FromNickName", myPuTongLiaoTianMsg.myMsgFromNickName);
		myLiaoTianIntent.putExtra("FromText", myPuTongLiaoTianMsg.myMsgFromText);
		myLiaoTianIntent.putExtra("message", "收到好友发来的信息");
		
		// 信息提醒广播，1代表服务；2代表普通聊天；
		myLiaoTianIntent.putExtra("MessageType", 2);
		// setPackage limits delivery to receivers inside this app's own package.
		myLiaoTianIntent.setPackage(mContext.getPackageName());
		mContext.sendBroadcast(myLiaoTianIntent);
		LogUtils.logDebugFor(this, "普通聊天推送信息:消息提醒广播");
	}
	
	
	/**
	 * 后台：有通知消息
	 * @param myPuTongLiaoTianMsg
	 */
	private void myPuTongLiaoTianHouTai(boolean appIsRunning,
			PuTongLiaoTianMsg myPuTongLiaoTianMsg) {
		LogUtils.logDebugFor(this, "车乐通在后台: myStrMsgFromUserId  = "
		+ myPuTongLiaoTianMsg.myStrMsgFromUserId + "、myMsgNickName = " + 
				myPuTongLiaoTianMsg.myMsgFromNickName);
		
		NotificationManager nm = (NotificationManager) mContext.
								getSystemService(Context.NOTIFICATION_SERVICE);				
		Notification notification = new Notification(R.drawable.icon, "好友信息", 
												System.currentTimeMillis());
		/**
		 * 点击后自动取消通知
		 */	
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		/**
		 * 设置通知方式为默认的灯光，声音和震动使用下面的自定义设置, 需要振动权限
		 */
		notification.defaults = Notification.DEFAULT_ALL;
		notification.icon = R.drawable.icon;

		/**
		 * 震动
		 */
		notification.defaults &= ~Notification.DEFAULT_VIBRATE;
		// DEFAULT_ALL with the vibrate and sound bits cleared leaves only the default lights. That
		// lets this pattern apply: wait 0 ms, vibrate 100 ms, pause 200 ms, vibrate 300 ms.
		notification.vibrate = new long[] { 0, 100, 200, 300 };

		/**
		 * 声音：系统内置铃声
		 */
		notification.defaults &= ~Notification.DEFAULT_SOUND;
		notification.sound = Uri.withAppendedPath(
				MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");

		Intent myIntent = new Intent(mContext , MainTabActivity.class) ;
		// 打开信息列表
		myIntent.putExtra("contentID", myPuTongLiaoTianMsg.myStrMsgFromUserId);
		myIntent.putExtra("contentName", myPuTongLiaoTianMsg.myMsgFromNickName);
		// 应用是否在运行：1运行中，2需重启应用
		if (appIsRunning) {
			myIntent.putExtra("linkFrom", 1);
		} else {
			myIntent.putExtra("linkFrom", 2);
		}
		// NEW_TASK is needed to start an activity from a non-activity Context, and CLEAR_TOP
		// removes the activities stacked above an existing MainTabActivity.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// With the same component, request code and FLAG_UPDATE_CURRENT, an existing pending
		// intent is reused with its extras replaced, so a tap opens the newest sender.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, R.string.app_name,
				myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// This fallback runs after the row was stored and the broadcast skipped, so it affects
		// only the notification text.
		if(MyString.isEmptyServerData(myPuTongLiaoTianMsg.myMsgFromNickName)){
			myPuTongLiaoTianMsg.myMsgFromNickName = "未知";
		}
		
		// A type not listed here reaches notify without setLatestEventInfo being called.
		switch(myPuTongLiaoTianMsg.myIntMsgType){
		
			case ChangLiangName.TYPE_MESSAGE_TEXT:// 文本
				notification.setLatestEventInfo(mContext, 
						myPuTongLiaoTianMsg.myMsgFromNickName, myPuTongLiaoTianMsg.myMsgFromText, contentIntent);
				break;
			case ChangLiangName.TYPE_MESSAGE_PHOTO:// 图片
				notification.setLatestEventInfo(mContext, 
						myPuTongLiaoTianMsg.myMsgFromNickName, "[图片]", contentIntent);
				break;
			case ChangLiangName.TYPE_MESSAGE_AUDIO:// 语音
				notification.setLatestEventInfo(mContext, 
						myPuTongLiaoTianMsg.myMsgFromNickName, "[语音]", contentIntent);
				break;
			case ChangLiangName.TYPE_MESSAGE_LOACTION:// 位置
				notification.setLatestEventInfo(mContext, 
						myPuTongLiaoTianMsg.myMsgFromNickName, "[位置]", contentIntent);
				break;
			case ChangLiangName.TYPE_MESSAGE_MINGPIAN:// 名片
				notification.setLatestEventInfo(mContext, 
						myPuTongLiaoTianMsg.myMsgFromNickName, "[名片]", contentIntent);
				break;
			case ChangLiangName.TYPE_MESSAGE_VIDEO:// 视频
				notification.setLatestEventInfo(mContext, 
						myPuTongLiaoTianMsg.myMsgFromNickName, "[视频]", contentIntent);
				break;
		}
		// ShuJuTuiSongMsgUtils uses the same notification id, so each new chat or push
		// notification replaces whichever one was shown before.
		nm.notify(R.string.app_name, notification);
	}
	
	
	/**
	 * 判断是否存在SD卡
	 */
	private boolean isSDCardExist() {
        // Only MEDIA_MOUNTED counts; read-only or absent storage returns false, and the audio
        // download is skipped.
        return Environment.getExternalStorageState().
            equals(android.os.Environment.MEDIA_MOUNTED);
    }
	
}
