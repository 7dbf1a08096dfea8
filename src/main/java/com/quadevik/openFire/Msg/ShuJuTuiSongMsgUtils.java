/*
 * Takes one push from the data server, stores it as a NOTICE row, then broadcasts it in the app or
 * posts a notification. Two body layouts are parsed into a ShuJuTuiSongMsg: one with MsgId and a
 * nested data object, and one whose data is a JSON string. The title, sender name and push title
 * are instance fields set only by the string layout and read by the later steps, so they carry
 * over between calls on one instance. A JSON or number-format failure returns before anything is
 * stored or shown. A database failure is swallowed, and the message is still dispatched.
 */
package com.quadevik.openFire.Msg;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.R;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.openFire.MyMsgType;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据服务器推送信息
 */
public class ShuJuTuiSongMsgUtils {

	private Context mContext = null;
	private String mStrUserId = null;
	/**
	 * Filled only when a string-layout push has msgTitile and never reset, so it can hold an
	 * earlier message's value; it is stored only for type "2000202".
	 */
	private String mStrMsgTitile = "";
	private String mStrSendName = "";
	/**
	 * mStrTitle and mStrSendName start empty and are set only by codes 111 and 112, so
	 * MsgId-layout pushes show whatever an earlier call left.
	 */
	private String mStrTitle = "";
	
	public ShuJuTuiSongMsgUtils(Context context, String strUserId) {
		this.mContext = context;
		this.mStrUserId = strUserId;
	}
	
	
	/**
	 *数据服务器推送信息 
	 */
	public void myShuJuTuiSong(Message message, boolean appIsQianTai){
		
		LogUtils.logDebugFor(this, "数据服务器推送信息");
		ShuJuTuiSongMsg myShujuTuiSongMsg = new ShuJuTuiSongMsg();
		
		try {
			JSONObject jo = new JSONObject(message.getBody());
			
			/**
			 * 带MsgId的格式：data为JSON对象
			 */
			if(jo.has("MsgId")){
				myShujuTuiSongMsg.myStrMsgId = jo.getString("MsgId");
				// In this layout, Content, RcdId, MsgType, SendId and SubmitTime are all required,
				// and any one missing throws and drops the push; only CarId is optional.
				JSONObject jo2 = jo.getJSONObject("data");
				myShujuTuiSongMsg.myStrFromText = jo2.getString("Content");
				myShujuTuiSongMsg.myStrRcdId = jo2.getString("RcdId");
				
				/**
				 * 消息类型
				 */			
				myShujuTuiSongMsg.myStrMsgType = jo2.getString("MsgType");
				
				myShujuTuiSongMsg.myStrSenderSaId = jo2.getString("SendId");
				myShujuTuiSongMsg.myStrSubmitTime = jo2.getString("SubmitTime");
				if(jo2.has("CarId")){
					myShujuTuiSongMsg.myStrCarId = jo2.getString("CarId");			
				}

			}else{
				/**
				 * 不带MsgId的格式：data为JSON字符串
				 */
				String strData = jo.getString("data");
				LogUtils.logDebug("1111111", "strData"+strData+";");
				JSONObject myJsonData = new JSONObject(strData);
				
				// Without msgType every field stays null. The insert then fails on parsing a null
				// SubmitTime and is skipped, yet the broadcast or notification still goes out.
				if(myJsonData.has("msgType")){
					myShujuTuiSongMsg.myStrSenderSaId = myJsonData.getString("sendId");
					myShujuTuiSongMsg.myStrSubmitTime = myJsonData.getString("submitTime");
					// Both ids come from separate reads of the local clock in milliseconds as
					// decimal text, so they may differ by one.
					myShujuTuiSongMsg.myStrMsgId = new StringBuilder().append(System.currentTimeMillis()).toString();
					myShujuTuiSongMsg.myStrFromText = myJsonData.getString("msgContent");
					myShujuTuiSongMsg.myStrRcdId = new StringBuilder().append(System.currentTimeMillis()).toString();
					
					if(myJsonData.has("msgTitile")){
						mStrMsgTitile = myJsonData.getString("msgTitile");
					}

					// msgType may arrive as a number or as a string. A non-numeric value throws
					// NumberFormatException, which is caught below and drops the message. Codes
					// other than 111 and 112 leave the type null and the titles unchanged.
					switch (Integer.parseInt(myJsonData.get("msgType").toString())){
						// 111 yields type "2000202", the only type for which myShuJuTuiSongToDB
						// also stores mStrMsgTitile.
						case 111:
							myShujuTuiSongMsg.myStrMsgType = "2000202";
							mStrTitle = "服务商消息";
							mStrSendName = "服务商";
							break;
						case 112:
							myShujuTuiSongMsg.myStrMsgType = "2000204";
							mStrTitle = "系统消息";
							mStrSendName = "车乐通";
							break;
					}		
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return;
		}
		myShuJuTuiSongToDB(myShujuTuiSongMsg);
		
		if(appIsQianTai){//前台
			myShuJuTuiSongQianTai(myShujuTuiSongMsg);
		}else{//后台
			// This static flag is raised only on the background path.
			MyHandlerSafeInfo.mIntIsMsgFuwushang = 1;
			myShuJuTuiSongHouTai(myShujuTuiSongMsg);
		}
		/**
		 * 消息类型为116时记录日志
		 */
		if(MyMsgType.mStr_116.equals(myShujuTuiSongMsg.myStrMsgType)){
			// Only logging happens here; nothing is written for this type.
			LogUtils.logDebugFor(this, "MsgType = 116、UpDataSaDB:");
			LogUtils.logDebugFor(this, "context = "+mContext);
			LogUtils.logDebugFor(this, "UpDataSaDB = *************************************");
		}
	}

	
	/**
	 * 数据服务器推送信息:存数据库
	 */
	private void myShuJuTuiSongToDB(final ShuJuTuiSongMsg myShujuTuiSongMsg){	
		DBAdapter dbAdapter = new DBAdapter(mContext);
		try {
			dbAdapter.open();
			ContentValues args = new ContentValues();
			
			/**
			 * 消息类型为2000202时，将推送标题存入数据库
			 */
			if ("2000202".equals(myShujuTuiSongMsg.myStrMsgType)) {
				args.put("notice_car_mark_reason", mStrMsgTitile);
			}
			
			args.put("notice_id", myShujuTuiSongMsg.myStrMsgId);
			
			/**
			 * 消息记录ID
			 */
			args.put("notice_rcdid", myShujuTuiSongMsg.myStrRcdId);
			
			args.put("notice_text", myShujuTuiSongMsg.myStrFromText);
			args.put("notice_type", myShujuTuiSongMsg.myStrMsgType);
			args.put("sender_id", myShujuTuiSongMsg.myStrSenderSaId);
			/**
			 * 消息中车辆ID不为空时存入
			 */
			if(myShujuTuiSongMsg.myStrCarId != null){
				args.put("notice_carid", myShujuTuiSongMsg.myStrCarId);
			}
			// SubmitTime must match this pattern; it is read in the device's default time zone and
			// stored as epoch milliseconds. A mismatch throws ParseException, and the catch skips
			// the insert.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date curDate = formatter.parse(myShujuTuiSongMsg.myStrSubmitTime); 
			LogUtils.logDebugFor(this, "通知：SubmitTime = " + myShujuTuiSongMsg.myStrSubmitTime);
			args.put("notice_timestamp", curDate.getTime());
			args.put("notice_read", 0);
			args.put("user", mStrUserId);
			dbAdapter.insert("NOTICE", args);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(dbAdapter!=null){
			dbAdapter.close();
		}
	}
	
	
	/**
	 * 数据服务器推送信息:前台
	 */
	private void myShuJuTuiSongQianTai(ShuJuTuiSongMsg myShujuTuiSongMsg) {
		
		LogUtils.logDebugFor(this, "myShuJuTuiSongQianTai():"+myShujuTuiSongMsg.myStrMsgType);
		Intent myFuWuIntent = new Intent("com.quadevik.ACTION_MESSAGE_RECIVE");
		myFuWuIntent.putExtra("MsgType",myShujuTuiSongMsg.myStrMsgType);
		// FromUserId carries the notice id, not a sender id, while FromNickName and message come
		// from the instance fields.
		myFuWuIntent.putExtra("FromUserId",myShujuTuiSongMsg.myStrMsgId);
		myFuWuIntent.putExtra("FromNickName", mStrSendName);
		myFuWuIntent.putExtra("FromText", myShujuTuiSongMsg.myStrFromText);
		myFuWuIntent.putExtra("message", mStrTitle);
		
		/**
		 *  信息提醒广播，1代表服务；2代表普通聊天；
		 */
		myFuWuIntent.putExtra("MessageType", 1);
		// setPackage keeps the broadcast inside this app's package.
		myFuWuIntent.setPackage(mContext.getPackageName());
		mContext.sendBroadcast(myFuWuIntent);
		LogUtils.logDebugFor(this, "数据服务器推送信息:消息提醒广播:myShujuTuiSongMsg = "+myShujuTuiSongMsg+";");
	}
	
	
	/**
	 * 数据服务器推送信息:后台
	 */
	private void myShuJuTuiSongHouTai(ShuJuTuiSongMsg myShujuTuiSongMsg) {	
		NotificationManager nm = (NotificationManager) mContext.
			    			getSystemService(Context.NOTIFICATION_SERVICE);				
		// The ticker and the title both use mStrTitle, which stays empty unless a code 111 or 112
		// push set it.
		Notification notification = new Notification(R.drawable.icon, mStrTitle, 
														 System.currentTimeMillis());
		
		/**
		 * 点击后自动取消通知
		 */	
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		/**
		 *设置通知方式为默认的灯光，声音和震动使用下面的自定义设置, 需要振动权限
		 */
		notification.defaults = Notification.DEFAULT_ALL;
		notification.icon = R.drawable.icon;
		/**
		 * 震动
		 */
		notification.defaults &= ~Notification.DEFAULT_VIBRATE;
		// With default vibrate and sound cleared, this custom pattern and the sound below apply,
		// and default lights remain.
		notification.vibrate = new long[] { 0, 100, 200, 300 };
		/**
		 * 声音：系统内置铃声
		 */
		notification.defaults &= ~Notification.DEFAULT_SOUND;
		notification.sound = Uri.withAppendedPath(
								MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");
		
		/**
		 * 点击通知打开主界面
		 */			
		Intent intent = new Intent(mContext , MainTabActivity.class);
		
		// FLAG_UPDATE_CURRENT with the shared request code replaces these extras on any pending
		// intent already made by either utility.
		intent.putExtra("MsgId", myShujuTuiSongMsg.myStrMsgId);
		intent.putExtra("Content",myShujuTuiSongMsg.myStrFromText);
		intent.putExtra("MsgType", myShujuTuiSongMsg.myStrMsgType);
		intent.putExtra("RcdId", myShujuTuiSongMsg.myStrRcdId);
		intent.putExtra("SenderId", myShujuTuiSongMsg.myStrSenderSaId);
		intent.putExtra("SubmitTime", myShujuTuiSongMsg.myStrSubmitTime);
		
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, R.string.app_name,
		        intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(mContext, mStrTitle ,myShujuTuiSongMsg.myStrFromText, contentIntent);
		// Same id as chat notifications, so this replaces any chat notification still shown.
		nm.notify(R.string.app_name, notification);	
	}

}
