/*
 * Clears the static UserLoginActivity.isExiting flag when run, so a later back press starts the
 * exit prompt over.
 */
package com.quadevik.activity.user;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
	
	final UserLoginActivity activity;

	ExitResetTask(UserLoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		UserLoginActivity.isExiting = false;// 取消退出
	}
}
