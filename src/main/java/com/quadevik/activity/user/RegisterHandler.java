/*
 * Message what 0 marks the code as sent: it switches the registration screen into its counting
 * state and starts a countdown shown in countDownText.
 */
package com.quadevik.activity.user;

import android.os.Message;

import com.quadevik.common.TextCountDownTimer;
import com.quadevik.handler.BaseHandler;

/** 收到验证码已发送的消息后开始倒计时 */
class RegisterHandler extends BaseHandler {
	
	final UserRegisterActivity registerActivity;

	RegisterHandler(UserRegisterActivity activity) {
		super();
		registerActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:	//发送验证码开始计时
			registerActivity.setCountingDown(true);
			// 90 * 1000 gives a 90000 ms timer ticking every 1000 ms, so the text counts 90
			// seconds. Each what 0 message replaces countDownTimer with a new timer.
			registerActivity.countDownTimer = new TextCountDownTimer(90 * 1000, 1000, registerActivity.countDownText,
			new CountdownFinishCallback(this));
			//倒计时开始
			registerActivity.countDownTimer.start();
			break;
		default:break;
		}
	
	}
	
}
