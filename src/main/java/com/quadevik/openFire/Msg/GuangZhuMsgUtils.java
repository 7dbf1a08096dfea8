/*
 * Turns one pushed message into a stored row and a user alert. The outer JSON body gives the
 * nickname and a "data" field that is parsed again for sender, text and submit time; bad JSON or
 * any missing key returns before anything is stored. The filled GuangZhuMsg is inserted into the
 * MESSAGE table, then broadcast inside the app when the caller says the app is in the foreground,
 * or else posted as a system notification.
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
import com.quadevik.activity.MainTabActivity;
import com.quadevik.common.log.LogUtils;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class GuangZhuMsgUtils {

    private Context mContext = null;
    private String mStrUserId = null;
    
    public GuangZhuMsgUtils(Context context, String strUserId) {
        this.mContext = context;
        this.mStrUserId = strUserId;
    }
    
    /**
     * 关注消息接收
     * @param message
     */
	public void myGuanZhu(Message message, boolean appIsQianTai) {
		LogUtils.logDebugFor(this, "数据服务器推送信息");
		GuangZhuMsg myGuangZhuMsg = new GuangZhuMsg();
		
		JSONObject myJsonInfo;
		try {
			myJsonInfo = new JSONObject(message.getBody());			
			// The nickname comes from the outer object, not from "data", and like the three keys
			// below it is required.
			myGuangZhuMsg.myStrMsgNickName = myJsonInfo.getString("nickname");
			
			String data = myJsonInfo.getString("data");
			LogUtils.logDebugFor(this, "data = " + data + ";");
			
			//获取其中的数据列表
			JSONObject myJsonData = new JSONObject(data);
			myGuangZhuMsg.myStrMsgFromUserId = myJsonData.getString("sendId");
			myGuangZhuMsg.myStrMsgFromText = myJsonData.getString("msgContent");
			myGuangZhuMsg.myStrSubmitTime = myJsonData.getString("submitTime");
			
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		
		// 数据推送
	    myShuJuTuiSongToDB(myGuangZhuMsg);
	    // The row is inserted before either path runs, and a failed insert is only logged, so
	    // delivery still happens.
	    if(appIsQianTai){
	        myShuJuTuiSongQianTai(myGuangZhuMsg);
	    }else{
	        myShuJuTuiSongHouTai(myGuangZhuMsg);
	    }
    }
	
	 /**
     * 数据推送：推送内容入库
     * @param myGuangZhuMsg
     */
    private void myShuJuTuiSongToDB(GuangZhuMsg myGuangZhuMsg) {
        DBAdapter dbAdapter = new DBAdapter(mContext);
        try {
            dbAdapter.open();
            // new一个内容数据来接受这些字段
            ContentValues args = new ContentValues();
            // The contact id column gets the preset code 1000107, while the sender id goes into
            // the name column below.
            args.put("message_contid", myGuangZhuMsg.myStrMsg1000107);
            args.put("message_kind", myGuangZhuMsg.myStrMsgKindId);
            args.put("message_read", myGuangZhuMsg.myStrMsgRead);
            args.put("message_type", myGuangZhuMsg.myStrMsgType);
            args.put("message_text", myGuangZhuMsg.myStrMsgFromText);
            
            args.put("message_contname", myGuangZhuMsg.myStrMsgFromUserId);
            // Uses the local receive time, not the pushed submitTime, which is passed only to the
            // notification.
            args.put("message_timestamp", System.currentTimeMillis());
            args.put("owner", mStrUserId);
            
            dbAdapter.insert("MESSAGE", args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closing runs after a successful insert or a caught exception alike.
        if (dbAdapter != null) {
            dbAdapter.close();
        }
    }

    /**
     * 数据推送:数据加入数据库后的处理
     * @param myShujuTuiSongMsg
     */
    private void myShuJuTuiSongQianTai(GuangZhuMsg myShujuTuiSongMsg) {
        // 数据传入通知
        Intent myFuWuIntent = new Intent("com.quadevik.ACTION_MESSAGE_RECIVE");
        // MsgType carries the preset 1000107 code, not the 1001 type stored in message_type.
        myFuWuIntent.putExtra("MsgType", myShujuTuiSongMsg.myStrMsg1000107);
        myFuWuIntent.putExtra("FromUserId", myShujuTuiSongMsg.myStrMsgFromUserId);
        myFuWuIntent.putExtra("FromNickName", myShujuTuiSongMsg.myStrMsgNickName);
        myFuWuIntent.putExtra("FromText", myShujuTuiSongMsg.myStrMsgFromText);
        myFuWuIntent.putExtra("message", "[关注]消息");
        myFuWuIntent.putExtra("MessageType", 1);
        myFuWuIntent.setPackage(mContext.getPackageName());
        // 发送信息
        mContext.sendBroadcast(myFuWuIntent);
    }
    
    private void myShuJuTuiSongHouTai(GuangZhuMsg myShujuTuiSongMsg) {
        NotificationManager nm;
        nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = new Notification(R.drawable.icon, "[关注]信息", System.currentTimeMillis());

        n.flags = Notification.FLAG_AUTO_CANCEL;
        // Starts from all defaults, then clears the vibrate and sound bits so the custom pattern
        // and sound below apply.
        n.defaults = Notification.DEFAULT_ALL;
        // 图标
        n.icon = R.drawable.icon;
        // 震动
        n.defaults &= ~Notification.DEFAULT_VIBRATE;
        long[] vibrate = new long[] {0, 100, 200, 300};
        n.vibrate = vibrate;

        // 通知声音
        n.defaults &= ~Notification.DEFAULT_SOUND;
        Uri soundUri = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");
        n.sound = soundUri;

        Intent intent = new Intent(mContext, MainTabActivity.class);
        // MsgId carries the 1001 type, while MsgType and RcdId both carry the 1000107 code.
        intent.putExtra("MsgId", myShujuTuiSongMsg.myStrMsgType);
        intent.putExtra("Content", myShujuTuiSongMsg.myStrMsgFromText);
        intent.putExtra("MsgType", myShujuTuiSongMsg.myStrMsg1000107);
        intent.putExtra("RcdId", myShujuTuiSongMsg.myStrMsg1000107);
        intent.putExtra("SenderId", myShujuTuiSongMsg.myStrMsgFromUserId);
        intent.putExtra("SubmitTime", myShujuTuiSongMsg.myStrSubmitTime);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Shares the request code and notification id R.string.app_name with CarMarkMsgUtils.
        // Because of FLAG_UPDATE_CURRENT and the shared id, a newer notice from either class
        // replaces both the notification shown and its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        n.setLatestEventInfo(mContext, "[关注]信息", myShujuTuiSongMsg.myStrMsgFromText, contentIntent);
        nm.notify(R.string.app_name, n);
    }

}
