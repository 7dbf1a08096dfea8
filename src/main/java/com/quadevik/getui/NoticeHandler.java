/*
 * Turns an incoming push text into a stored notice, a status-bar notification and an in-app
 * broadcast. The constructor first reads the last-logged-in user id from the USER table, and that
 * id is stored with every notice this handler saves. handleMessage splits the text into a title
 * and content, saves the notice, posts the notification and sends the broadcast, which also wakes
 * the screen the first time.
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
import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;

/**
 * 处理通知
 * 
 */
public class NoticeHandler {

    private Context context = null;
    private String userId = "";
    /**
     * Created on the first broadcast and kept afterwards, so later calls to acquireWakeLock do
     * nothing and only the first message handled by an instance wakes the screen.
     */
    private PowerManager.WakeLock wakeLock = null;

    public NoticeHandler(Context context) {
        this.context = context;
        loadLoginUser();
    }

    // 加载当前登录用户
    private void loadLoginUser() {
        DBAdapter db = new DBAdapter();
        Cursor c = null;
        try {
            db.open();
            // When several rows have user_lastLogin = 1, only the first row returned is used.
            String sql = "select user_id from USER where user_lastLogin = 1";
            c = db.rawQuery(sql, null);
            // With no matching row, userId stays empty and QuadevikApplication.loginUserId is
            // not touched.
            if (c.getCount() > 0) {
                c.moveToFirst();
                userId = c.getString(0);
                QuadevikApplication.loginUserId = userId;
            }
            c.close();
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        // db.close runs whether or not the query failed, since the catch only prints the error.
        db.close();
        LogUtils.logDebugFor(this, "mStrUserID = " + userId);
    }

    public void handleMessage(String inputMsg) {
        String title = "";
        String content = "";
        // Only the first two pieces are used. "A&B" gives title A and content B, "A&B&C" drops C,
        // and "&B" gives an empty title. "A&" or text without & leaves both empty, because split
        // drops trailing empty strings.
        if (inputMsg.contains("&")) {// 截取标题与内容
            String[] array = inputMsg.split("&");
            if (array.length > 1) {
                title = array[0];
                content = array[1];
            }
        }
        LogUtils.logDebugFor(this, "Title : " + title + ", Content : " + content);
        // A failed save is only printed, so the notification and the broadcast still follow.
        saveNotice(title, content); // 保存为通知
        showNotification(title, content); // 显示通知
        sendMessageBroadcast(); // 发送广播
    }

    // 保存为通知
    private void saveNotice(String title, String content) {
        DBAdapter db = new DBAdapter();
        try {
            db.open();

            ContentValues initialValues = new ContentValues();
            // notice_id and notice_type are fixed, so every push notice shares one id and type;
            // notice_rcdid and notice_timestamp come from two separate clock reads and may differ
            // by a millisecond.
            initialValues.put("notice_id", "2000203");
            initialValues.put("notice_text", content);
            initialValues.put("notice_car_mark_reason", title);
            initialValues.put("notice_type", 2000203);
            initialValues.put("notice_rcdid", String.valueOf(System.currentTimeMillis()));
            initialValues.put("notice_timestamp", System.currentTimeMillis());
            initialValues.put("notice_read", 0);
            initialValues.put("user", userId);
            db.insert2("NOTICE", initialValues);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (db != null) {
            db.close();
        }
    }

    // 发送广播
    private void sendMessageBroadcast() {
        Intent intentBroadcast = new Intent("com.quadevik.ACTION_MESSAGE_RECIVE");
        // MsgType is sent as the string "0" and MessageType as the int 0, so receivers must read
        // each key with the matching getter.
        intentBroadcast.putExtra("MsgType", "0");
        intentBroadcast.putExtra("MessageType", 0);
        context.sendBroadcast(intentBroadcast);
        acquireWakeLock(); // 唤醒屏幕
    }

    // 显示通知
    private void showNotification(String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MainTabActivity.class);
        // NEW_TASK is needed to start an activity from a context that may not be an Activity;
        // CLEAR_TOP reuses an existing MainTabActivity by clearing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the notice's own id (R.string.app_getui), so the chat notification's
        // PendingIntent and its extras are not reused here.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, R.string.app_getui, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The shown title is always the fixed text; the parsed title only goes into
        // notice_car_mark_reason.
        @SuppressWarnings("deprecation")
        Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.icon).setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent).setContentTitle("服务商信息").setContentText(content).getNotification();
        // Assigning rather than OR-ing leaves FLAG_AUTO_CANCEL as the only flag, so tapping the
        // notification removes it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Default lights; the vibration and sound below replace the default ones.
        notification.defaults = Notification.DEFAULT_ALL;
        notification.icon = R.drawable.icon;
        notification.defaults &= ~Notification.DEFAULT_VIBRATE; // 振动
        // The pattern alternates off and on times in milliseconds: start at once, vibrate 100,
        // pause 200, vibrate 300.
        notification.vibrate = new long[] { 0, 100, 200, 300 };
        notification.defaults &= ~Notification.DEFAULT_SOUND; // 通知声音
        notification.sound = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");
        // Posting with the same id each time replaces the previous push notification instead of
        // adding another.
        manager.notify(R.string.app_getui, notification);
    }

    // 唤醒屏幕
    private void acquireWakeLock() {
        if (null == this.wakeLock) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and ON_AFTER_RELEASE keeps it
            // lit for a while after the immediate release instead of letting it go dark at once.
            this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "GeTuiMessageUtil");
            this.wakeLock.acquire();
            this.wakeLock.release();
        }
    }

}
