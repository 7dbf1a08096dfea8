/*
 * Runs on the timer's thread and only posts message 0 to autoScrollHandler, which moves the
 * gallery on the handler's thread.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
	final ShangJiaLieBiaoActivity activity;

	AutoScrollTask(ShangJiaLieBiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.autoScrollHandler.sendEmptyMessage(0);
	}
}
