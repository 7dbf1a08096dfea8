/*
 * Handles each firing of the repeating alarm. It loads the car of the last logged-in user, cancels
 * the alarm when the car id is invalid, and otherwise checks the day counts for the inspection
 * (年检), maintenance (保养) and insurance (保险) reminders. For every reminder that is due, it replaces
 * that user's stored notice of the same type in the NOTICE table, then joins the due items into
 * one message. A ReminderThread shows that message as a notification and calls back
 * sendMessageBroadcast so open screens learn of it.
 */
package com.quadevik.AlarmManager;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.common.NotificationHelper;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.DBAdapter;
import com.quadevik.database.UserInfo;
import com.quadevik.model.CarInfoModel;

public class DaoQiTiXingReceiver  extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		checkCarReminders(context);
	}
	private void checkCarReminders(Context context){
        UserInfo userInfo=new UserInfo();
        userInfo.loadLastLoginUser();	
		// A null car skips the whole check without stopping the alarm, so the next trigger tries
		// again.
		CarInfoModel myCarDbInfo=new CarInfoDao().loadCar(userInfo.userId);
		// 询问从数据库中找得到车辆信息吗？
		if (myCarDbInfo != null) {			
			// 调试用的
			LogUtils.logDebugFor(this,"myCarDbInfo.mStrCarId = " + myCarDbInfo.getCarId() + ";");	
			LogUtils.logDebugFor(this,"myCarDbInfo.mStrNextNianJian = " + myCarDbInfo.getNextNianJian() + "下次年检日期 ;");	
			LogUtils.logDebugFor(this,"myCarDbInfo.mIntDayNextNianJian = " + myCarDbInfo.getDayNextNianJian() + ";");	
			LogUtils.logDebugFor(this,"myCarDbInfo.mStrNextBaoYang = " + myCarDbInfo.getNextBaoYang() + ";" + "下次保养日期");	
			LogUtils.logDebugFor(this,"myCarDbInfo.mIntDayNextBaoYang = " + myCarDbInfo.getDayNextBaoYang() + ";");	
			LogUtils.logDebugFor(this,"myCarDbInfo.mStrNextBaoXian = " + myCarDbInfo.getNextBaoXian() + ";" + "下次保险日期");	
			LogUtils.logDebugFor(this,"myCarDbInfo.mIntDayNextBaoXian = " + myCarDbInfo.getDayNextBaoXian() + ";");	
			LogUtils.logDebugFor(this,"myCarDbInfo.mStrCarChePaiHao = " + myCarDbInfo.getChePaiHao() + ";");	
			// 如果没有车ID的话，就撤销这个定时任务
			if (!CarInfoDao.isValidCarId(myCarDbInfo.getCarId())) {					
					// 撤销这个任务
					AlarmScheduler.stop(context);
					// Returning here skips all reminders, and with the alarm cancelled nothing
					// more fires until start is called again.
					LogUtils.logDebugFor(this,"stopMyAlarmManager-----58;");
					return;
			}
			
			// Each flag marks a reminder that is due on a trigger day. Together the flags pick the
			// message text and decide whether a notification is shown.
			boolean notifyNianJian = false, notifyBaoYang = false, notifyBaoXian = false;
			// 年检
			int dayNext = myCarDbInfo.getDayNextNianJian();
			// A reminder is due only when its day count is 0, 1, 2 or 6. For example, 6 saves a
			// notice and sets the flag, while 3, 5 or 7 do nothing. The inspection reminder also
			// needs a getGouCheTime value that StringUtils2 does not count as null or a
			// placeholder.
			if ((dayNext == 0 || dayNext == 1 || dayNext == 2 || dayNext == 6) && !StringUtils2.isNullOrPlaceholder(myCarDbInfo.getGouCheTime())) {
				notifyNianJian = true;
				// 在消息中心中展示年检信息
				saveInspectionNotice(context,myCarDbInfo,userInfo.userId);
				LogUtils.logDebugFor(this,"NianJianDataToDB-----72");
			}
			// 保养
			dayNext = myCarDbInfo.getDayNextBaoYang();
			// Uses the same trigger values as above, but with no getGouCheTime condition.
			if (dayNext == 0 || dayNext == 1 || dayNext == 2 || dayNext == 6) {
				notifyBaoYang = true;
				// 在消息中心中展示保养信息
				saveMaintenanceNotice(context,myCarDbInfo,userInfo.userId);
				LogUtils.logDebugFor(this,"BaoYangDataToDB-----79");
			}
			// 保险
			LogUtils.logDebugFor(this,"myCarDbInfo.mIntDayNextBaoXian ...............= " + myCarDbInfo.getDayNextBaoXian() + ";");	
			dayNext = myCarDbInfo.getDayNextBaoXian();
			if (dayNext == 0 || dayNext == 1 || dayNext == 2 || dayNext == 6) {
				notifyBaoXian = true;
				// 在消息中心中展示保险信息
				saveInsuranceNotice(context,myCarDbInfo,userInfo.userId);
				LogUtils.logDebugFor(this,"BaoXianDataToDB-----87");
			}
			
			// 组合一下到期主题的文字描述
			String content = "", title = "车乐通";
			// The seven branches cover every combination with at least one flag set, so content
			// always has text when a notification follows. For example, inspection and insurance
			// due with maintenance not due selects the third branch and gives 年检、保险到期.
			if (notifyNianJian && notifyBaoYang && notifyBaoXian) {
				LogUtils.logDebugFor(this,"年检、保养、保险到期-----93");
				content = "年检、保养、保险到期";
			}else if (notifyNianJian && notifyBaoYang && !notifyBaoXian) {
				LogUtils.logDebugFor(this,"年检、保养到期-----94");
				content = "年检、保养到期";
			}else if (notifyNianJian && !notifyBaoYang && notifyBaoXian) {
				LogUtils.logDebugFor(this,"年检、保险到期-----95");
				content = "年检、保险到期";
			}else if (!notifyNianJian && notifyBaoYang && notifyBaoXian) {
				LogUtils.logDebugFor(this,"保养、保险到期-----96");
				content = "保养、保险到期";
			}else if (notifyNianJian && !notifyBaoYang && !notifyBaoXian) {
				content = "年检到期";
				LogUtils.logDebugFor(this,"年检到期-----97");
			}else if (!notifyNianJian && notifyBaoYang && !notifyBaoXian) {
				content = "保养到期";
				LogUtils.logDebugFor(this,"保养到期-----100");
			}else if (!notifyNianJian && !notifyBaoYang && notifyBaoXian){
				content = "保险到期";
				LogUtils.logDebugFor(this,"保险到期-----103");
			}
			
			// When nothing is due, no notification is shown and the repeating alarm keeps running,
			// so the next day is checked again.
			if (notifyNianJian || notifyBaoYang || notifyBaoXian) {
				// With plate ABC and only maintenance due, the text becomes 您的ABC保养到期.
				content = "您的" + myCarDbInfo.getChePaiHao() + content;	
				showNotification(context,title,content);
			}
		}
	}
	
	
	/*
	 * 在消息中心中展示年检信息
	 */
	private void saveInspectionNotice(Context context,CarInfoModel myCarDbInfo,String userId){
		// Deleting this user's type-109 rows before inserting means each trigger day leaves one
		// current unread inspection notice per user, with a fresh timestamp, instead of a growing
		// list. An exception from open, delete or insert is printed and swallowed, and close still
		// runs afterwards, so a failed write never stops the maintenance or insurance checks.
		DBAdapter database = new DBAdapter();
		try {
			database.open();
			database.delete("NOTICE", "notice_type=" + "109" + " AND " + "user" +"=?", userId == null ? null : new String[] { userId });
			ContentValues content = new ContentValues();
	        content.put("notice_id", "10009");
	        content.put("notice_rcdid", "1109");
	        content.put("notice_text", "年检到期" + myCarDbInfo.getNextNianJian());
	        content.put("notice_type", 109);
	        content.put("sender_id", "s220");
	        content.put("notice_carid", myCarDbInfo.getCarId());
	        content.put("notice_timestamp", System.currentTimeMillis());
	        content.put("notice_read", 0);
	        content.put("user", userId);
	        database.insert2("NOTICE", content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(database != null){
			database.close();
		}	
	}
	
	/*
	 * 在消息中心中展示保养信息
	 */
	private void saveMaintenanceNotice(Context context,CarInfoModel myCarDbInfo,String userId){
		DBAdapter database = new DBAdapter();
		try {
			database.open();
			// Follows the same delete-then-insert pattern as the inspection notice, keyed by type
			// 110 and the next maintenance date text.
			database.delete("NOTICE", "notice_type=" + "110" + " AND " + "user" +"=?", userId == null ? null : new String[] { userId });
			ContentValues content = new ContentValues();
	        content.put("notice_id", "10110");
	        content.put("notice_rcdid", "1110");
	        content.put("notice_text", "保养到期" + myCarDbInfo.getNextBaoYang());
	        content.put("notice_type", 110);
	        content.put("sender_id", "s220");
	        content.put("notice_carid", myCarDbInfo.getCarId());
	        content.put("notice_timestamp", System.currentTimeMillis());
	        content.put("notice_read", 0);
	        content.put("user", userId);
	        database.insert2("NOTICE", content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(database != null){
			database.close();
		}	
	}
	
	/*
	 * 在消息中心中展示保险信息
	 */
	private void saveInsuranceNotice(Context context,CarInfoModel myCarDbInfo,String userId){
		DBAdapter database = new DBAdapter();
		try {
			database.open();
			// Follows the same pattern again, keyed by type 111 and the next insurance date text.
			database.delete("NOTICE", "notice_type=" + "111" + " AND " + "user" +"=?", userId == null ? null : new String[] { userId });
			ContentValues content = new ContentValues();
	        content.put("notice_id", "10111");
	        content.put("notice_rcdid", "1111");
	        content.put("notice_text", "保险到期" + myCarDbInfo.getNextBaoXian());
	        content.put("notice_type", 111);
	        content.put("sender_id", "s220");
	        content.put("notice_carid", myCarDbInfo.getCarId());
	        content.put("notice_timestamp", System.currentTimeMillis());
	        content.put("notice_read", 0);
	        content.put("user", userId);
	        database.insert2("NOTICE", content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(database != null){
			database.close();
		}	
	}
	
	// 启动提醒线程，由它区分前台还是后台运行分别进行不同的通知方式。
	private void showNotification(Context context, String content, String title) {
		// new一个通知帮助器
        final NotificationHelper notifier = new NotificationHelper(context);
        // Posting is handed to a new thread, which waits before notifying, so onReceive itself
        // returns without that delay.
        Thread alarm = new ReminderThread(this, notifier, title, content, context);
        alarm.start();
	}
	
	/*** 通过广播通知主程序有新消息 ***/
	final void sendMessageBroadcast(Context context){
	  // Both extras hold zero, MsgType as a string and MessageType as an int, so a listener
	  // reading either key gets a value.
	  Intent intent = new Intent("com.quadevik.ACTION_MESSAGE_RECIVE");
	  intent.putExtra("MsgType", "0");
	  intent.putExtra("MessageType", 0);
	  context.sendBroadcast(intent);
	  LogUtils.logDebugFor(this,"showHongDian:消息提醒广播;");
	}
}
