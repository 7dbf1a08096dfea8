/*
 * Runs when the verification-code countdown ends and calls updateCodeState(false), which shows the
 * send button and unlocks the phone field again.
 */
package com.quadevik.activity.MiMaZhaoHui;

import com.quadevik.common.TextCountDownTimer;

class CountdownFinishListener implements
		TextCountDownTimer.FinishListener {
	final CountdownHandler handler;

	CountdownFinishListener(CountdownHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onFinish2() {
		handler.activity.updateCodeState(false);
	}
}
