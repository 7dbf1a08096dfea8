/*
 * Posts a reminder notification off the receiver's thread. It waits 1.5 seconds, posts a
 * notification that opens XiaoXiZhongXinActivity, then has the owning receiver broadcast the
 * new-message intent. Any exception, including an interrupted sleep, is printed and the thread
 * ends.
 */
package com.quadevik.AlarmManager;

import android.content.Context;

import com.quadevik.activity.XiaoXiZhongXin.XiaoXiZhongXinActivity;
import com.quadevik.common.NotificationHelper;
import com.quadevik.common.log.LogUtils;
import com.quadevik.service.AppStatusService;

// 提醒线程，主要区分前台还是后台运行分别进行不同的通知方式。
class ReminderThread extends Thread {
	private final NotificationHelper notifier;
	private final String title;
	private final String content;
	private final Context context;
	final DaoQiTiXingReceiver receiver;

	ReminderThread(DaoQiTiXingReceiver Receiver, NotificationHelper Notifier, String Title, String Content, Context Context) {
		receiver = Receiver;
		notifier = Notifier;
		title = Title;
		content = Content;
		context = Context;
					
	}
	@Override
	public void run() {
		try {
			// 稍等片刻
			Thread.sleep(1500);
			// When AppStatusService.foreground is true the auto-cancel variant is used, otherwise
			// the plain one; both broadcast afterwards.
			if (AppStatusService.foreground) {
				LogUtils.logDebugFor(this,"app 在前台 myClearNotfiy:消息提醒广播;");
				notifier.showNotificationAutoCancel( title, content, title,0,XiaoXiZhongXinActivity.class);
				receiver.sendMessageBroadcast(context);
			}
			else {
				LogUtils.logDebugFor(this,"app 在后台 mySetNotfiy:消息提醒广播;");
				notifier.showNotification(title, content, title,0,XiaoXiZhongXinActivity.class);
				receiver.sendMessageBroadcast(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
}
