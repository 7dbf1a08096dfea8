/*
 * Runs on the Timer's thread: it bumps currentAdIndex, then posts an empty message with what 0
 * through activity.callback.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import java.util.TimerTask;

/** 计数加一并通知页面刷新*/
class RefreshTimerTask extends TimerTask {
	final ShangJiaFuWuLieBiaoActivity activity;

	RefreshTimerTask(ShangJiaFuWuLieBiaoActivity activity){this.activity = activity;}
	@Override
	public void run() {
		activity.currentAdIndex++;
		activity.callback.sendEmptyMessage(0);
	}
}
