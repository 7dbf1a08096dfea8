/*
 * Schedules and cancels a repeating wake-up alarm that broadcasts the reminder action. start and
 * stop each build an equivalent PendingIntent with the same action and request code 0, so stop
 * cancels what start set, even after a process restart. The Activity saved by start is read by
 * stop only to choose a log line.
 */
package com.quadevik.AlarmManager;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quadevik.common.log.LogUtils;

// 定时器管理类
public class AlarmScheduler {
	// 调用它的Activity
	private static Activity activity = null;
	// 开启定时服务
	public static void start(Activity activity,Context context, long intervalMilliSecond) {
		AlarmManager alarmManager = getAlarmManager(activity,context);
		// RTC_WAKEUP fires on wall-clock time and wakes the device. The first trigger is a fixed
		// epoch-millisecond value parsed from a string, and later triggers follow every
		// intervalMilliSecond.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,Long.valueOf("1387155600000"),intervalMilliSecond, getPendingIntent(context));
		// 保存启动服务的Activity
		AlarmScheduler.activity = activity;
		LogUtils.logDebug("MyReceiver","mBtnStart...........;");
	}
	// 停止定时服务
	public static void stop(Context context) {
		// The alarm is cancelled even without a start() earlier in this process.
		AlarmManager alarmManager = getAlarmManager(activity,context);
		alarmManager.cancel(getPendingIntent(context));
		if (activity==null) {		
			LogUtils.logDebug("MyReceiver","mBtnStop...........MyAlarmManager.activity == null ;");			
		}else {
			LogUtils.logDebug("MyReceiver","mBtnStop...........;");
		}	
	}
	// 抽取通用的AlarmManager对象
	private static AlarmManager getAlarmManager(Activity activity,Context context) {
		// Taken from the context, so a null activity is allowed here.
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}
	// 抽取通用的PendingIntent对象
	private static PendingIntent getPendingIntent(Context context) {
		return PendingIntent.getBroadcast(context, 0, createTiXingIntent(), 0);
		
	}
	// 抽取通用的Intent对象
	private static Intent createTiXingIntent() {
		Intent intent = new Intent("com.quadevik.ACTION_TI_XING");
		return intent;
	}
}
