/*
 * Starts the code countdown when it receives message 0, which ResetRequestTask.execute2 posts
 * after a successful code request.
 */
package com.quadevik.activity.MiMaZhaoHui;

import android.os.Message;

import com.quadevik.common.TextCountDownTimer;
import com.quadevik.handler.BaseHandler;

class CountdownHandler extends
		BaseHandler {
	final MiMaZhaoHuiActivity activity;

	CountdownHandler(MiMaZhaoHuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.updateCodeState(true);
			// 90 * 1000L gives 90000 ms in total with 1000 ms ticks, shown in tv_dao_ji_shi; any
			// other message code is ignored.
			activity.countDownTimer = new TextCountDownTimer(
					90 * 1000L, 1000L, activity.tv_dao_ji_shi,
					new CountdownFinishListener(this));
			activity.countDownTimer.start();
			break;
		default:
			break;
		}
	}
}
