/*
 * Timer task that clears the static MainTabActivity.exitPressed flag when it runs.
 */
package com.quadevik.activity;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {

	private final MainTabActivity activity;

	ResetFlagTask(MainTabActivity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		MainTabActivity.exitPressed = false;
	}

}
