/*
 * Turns one pushed chat message into a stored and announced notice. The body is JSON whose "data"
 * field is read as text and parsed again; its values fill a CarMarkMsg, the content text is split
 * into id, reason and shortened content, and the result is inserted into the NOTICE table. Then,
 * depending on the caller's foreground flag, the notice is either broadcast inside the app or
 * shown as a system notification. The context and user id given at construction are used by every
 * step.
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

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class CarMarkMsgUtils {
    
    private Context mContext = null;
    private String mStrUserId = null;
    
    public CarMarkMsgUtils(Context context, String strUserId) {
        this.mContext = context;
        this.mStrUserId = strUserId;
    }
    
    // 数据服务器推送信息处理:通知数据中增加和更新
    public void myRenZheng(Message message, boolean appIsQianTai){
        //消息通知的对象
        CarMarkMsg carMarkMsg = new CarMarkMsg();
        
        JSONObject myJsonInfo;
        try {
            // Any JSONException here, from bad JSON or a missing key, ends the method at the catch
            // below, so nothing is stored, broadcast or notified.
            myJsonInfo = new JSONObject(message.getBody());
            //获取其中的数据列表
            String data = myJsonInfo.getString("data");
            LogUtils.logDebugFor(this, "data = "+data+";");

            JSONObject myJsonData = new JSONObject(data);
            // getString throws when a key is missing, so sendId, msgType, submitTime and
            // msgContent, and later applyTime and pic, are all required.
            carMarkMsg.myStrMsgFromUserId = myJsonData.getString("sendId");
            carMarkMsg.myStrMsgType = myJsonData.getString("msgType");
            carMarkMsg.myStrMsgDate = myJsonData.getString("submitTime");
            carMarkMsg.myStrMsgContent = myJsonData.getString("msgContent");
            
            // 获取认证备注
            if(carMarkMsg.myStrMsgContent.contains("备注")){
                int indexBegin = carMarkMsg.myStrMsgContent.indexOf("备注");// 获取“备注”的位置
                int indexEnd = carMarkMsg.myStrMsgContent.length(); // 获取字符串的长度
                // Assumes the plate sits at characters 4 to 10, seven characters. It is read only when
                // the content has at least 11 characters.
                if (indexEnd >= 11) {
                    carMarkMsg.myStrMsgId = carMarkMsg.myStrMsgContent.substring(4,11); // 获取车牌，所在字符串的位置固定
                }
                // The reason starts two characters past the marker, skipping the marker itself.
                // Example: content of length 20 with the marker at index 12 gives substring(14,
                // 20), six characters; a marker at the very end gives an empty reason.
                carMarkMsg.myStrMsgReason = carMarkMsg.myStrMsgContent.substring(indexBegin + 2, indexEnd); // 获取备注
                // Must come after the id and reason are taken, because it overwrites the content
                // they read from. It is cut only when it contains a full-width comma.
                int commaIndex = carMarkMsg.myStrMsgContent.indexOf("，");
                if (commaIndex >= 0) {
                    // Example: if the first full-width comma is at index 5, only characters 0 to 4
                    // are kept.
                    carMarkMsg.myStrMsgContent = carMarkMsg.myStrMsgContent.substring(0, commaIndex);
                }
                LogUtils.logDebug("12345","车牌carMarkMsg.myStrMsgId = "+carMarkMsg.myStrMsgId);
                LogUtils.logDebug("12345","carMarkMsg.myStrMsgReason = "+carMarkMsg.myStrMsgReason);
                LogUtils.logDebug("12345","carMarkMsg.myStrMsgContent = "+carMarkMsg.myStrMsgContent);
            }
            
            
            
            // These are read after the content split; if either key is missing the method still
            // returns with nothing stored, even though the fields above were already filled.
            carMarkMsg.myStrMsgApplyTime = myJsonData.getString("applyTime");
            carMarkMsg.myStrMsgPic = myJsonData.getString("pic");
            
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        
        // 通知更新
        if(carMarkMsg.myStrMsgType.equals("109")){
            // Type "109" is rewritten before storage and delivery, so the database row, the
            // broadcast and the notification all see "201".
            carMarkMsg.myStrMsgType = "201";
        }
        // 数据推送
        myShuJuTuiSongToDB(carMarkMsg);
        // The row is inserted before either path runs, and a failed insert is only logged, so
        // delivery still happens.
        if(appIsQianTai){
            myShuJuTuiSongQianTai(carMarkMsg);
        }else{
            // Only the background path sets this shared static flag to 1; the foreground path
            // leaves it as it was.
            MyHandlerSafeInfo.mIntIsMsgFuwushang = 1;
            myShuJuTuiSongHouTai(carMarkMsg);
        }
        // 车辆审核状态更新
        if(carMarkMsg.myStrMsgType.equals(MyMsgType.mStr_116)){
            // For this type the branch only writes debug logs, and it runs after the notice has
            // been stored and delivered.
            LogUtils.logDebugFor(this, "MsgType = 116、UpDataSaDB:");
            LogUtils.logDebugFor(this, "context = "+ mContext );
            LogUtils.logDebugFor(this, "UpDataSaDB = *************************************");
        }
        
    }
    
    /**
     * 数据推送：数据存入数据库
     * @param myPuTongLiaoTianMsg
     */
    private void myShuJuTuiSongToDB(CarMarkMsg myPuTongLiaoTianMsg) {
        // A new adapter is made on each call: it is opened, one row is inserted, and it is closed
        // after the try whether or not an exception occurred.
        DBAdapter dbAdapter = new DBAdapter(mContext);
        try {
            dbAdapter.open();
            // new一个内容数据来接受这些字段
            ContentValues args = new ContentValues();
            args.put("notice_id", myPuTongLiaoTianMsg.myStrMsgId);
            args.put("notice_text", myPuTongLiaoTianMsg.myStrMsgContent);
            args.put("notice_type", myPuTongLiaoTianMsg.myStrMsgType);
            args.put("sender_id", myPuTongLiaoTianMsg.myStrMsgFromUserId);

            args.put("notice_car_mark_pic", myPuTongLiaoTianMsg.myStrMsgPic);
            args.put("notice_car_mark_reason", myPuTongLiaoTianMsg.myStrMsgReason);
            args.put("notice_car_mark_apply_time", myPuTongLiaoTianMsg.myStrMsgApplyTime);

            // submitTime must begin with text in this pattern; otherwise parse throws a
            // ParseException, which the catch below logs, and no row is inserted. The text is read
            // in the device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date curDate = formatter.parse(myPuTongLiaoTianMsg.myStrMsgDate);
            
            LogUtils.logDebugFor(this, "通知：SubmitTime = " + myPuTongLiaoTianMsg.myStrMsgDate);
            
            // The time is stored as milliseconds since the epoch, not as the original text.
            args.put("notice_timestamp", curDate.getTime());

            // Each new notice starts out unread.
            args.put("notice_read", 0);
            args.put("user", mStrUserId);
            
            dbAdapter.insert("NOTICE", args);
            LogUtils.logDebugFor(this, "数据插入成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dbAdapter != null) {
            dbAdapter.close();
        }
    }
    
    /**
     * Foreground delivery broadcasts the notice with a fixed sender label and message label
     * instead of showing a notification.
     */
    private void myShuJuTuiSongQianTai(CarMarkMsg myShujuTuiSongMsg) {
        LogUtils.logDebugFor(this, "myShuJuTuiSongQianTai():"+myShujuTuiSongMsg.myStrMsgType);
        // 数据传入通知
        Intent myFuWuIntent = new Intent("com.quadevik.ACTION_MESSAGE_RECIVE");
        myFuWuIntent.putExtra("MsgType", myShujuTuiSongMsg.myStrMsgType);
        myFuWuIntent.putExtra("FromUserId", myShujuTuiSongMsg.myStrMsgFromUserId);
        myFuWuIntent.putExtra("FromNickName", "车辆认证");
        myFuWuIntent.putExtra("FromText", myShujuTuiSongMsg.myStrMsgContent);
        myFuWuIntent.putExtra("message", "车辆认证消息");
        myFuWuIntent.putExtra("MessageType", 1);
        // Limits delivery to receivers in this app's own package.
        myFuWuIntent.setPackage(mContext.getPackageName());
        // 发送信息
        mContext.sendBroadcast(myFuWuIntent);
        LogUtils.logDebugFor(this, "数据服务器推送信息:消息提醒广播:myShujuTuiSongMsg = " + myShujuTuiSongMsg + ";");
    }
    
    /**
     * Background delivery posts a status-bar notification that opens MainTabActivity, passing the
     * notice's content, type, sender and submit time as extras.
     */
    private void myShuJuTuiSongHouTai(CarMarkMsg myShujuTuiSongMsg) {
        NotificationManager nm;
        nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = new Notification(R.drawable.icon, "服务商信息", System.currentTimeMillis());
        n.flags = Notification.FLAG_AUTO_CANCEL;
        // Starts from all defaults; the vibrate and sound bits are cleared below so the custom
        // pattern and sound set there are used, while the default lights stay on.
        n.defaults = Notification.DEFAULT_ALL;
        // 图标
        n.icon = R.drawable.icon;
        // 震动
        n.defaults &= ~Notification.DEFAULT_VIBRATE;
        // Pattern in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
        long[] vibrate = new long[] {0, 100, 200, 300};
        n.vibrate = vibrate;
        // 通知声音
        n.defaults &= ~Notification.DEFAULT_SOUND;
        Uri soundUri = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");
        n.sound = soundUri;

        Intent intent = new Intent(mContext, MainTabActivity.class);
        intent.putExtra("Content", myShujuTuiSongMsg.myStrMsgContent);
        intent.putExtra("MsgType", myShujuTuiSongMsg.myStrMsgType);
        intent.putExtra("SenderId", myShujuTuiSongMsg.myStrMsgFromUserId);
        intent.putExtra("SubmitTime", myShujuTuiSongMsg.myStrMsgDate);
        // CLEAR_TOP reuses a running MainTabActivity and removes the activities above it; NEW_TASK
        // lets the start work from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // R.string.app_name is used as both the request code and the notification id, as in
        // GuangZhuMsgUtils. With FLAG_UPDATE_CURRENT the extras of an earlier pending intent are
        // replaced, and notify replaces the notification shown, so only the latest of these
        // notices stays visible.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        n.setLatestEventInfo(mContext, "车辆认证信息", myShujuTuiSongMsg.myStrMsgContent, contentIntent);
        nm.notify(R.string.app_name, n);
    }
}
