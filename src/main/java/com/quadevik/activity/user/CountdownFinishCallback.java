/*
 * When the code countdown ends, switches the registration screen back so the phone field is
 * editable and the get-code button shows again.
 */
package com.quadevik.activity.user;

import com.quadevik.common.TextCountDownTimer;

class CountdownFinishCallback implements TextCountDownTimer.FinishListener {
	
	final RegisterHandler handler;

	CountdownFinishCallback(RegisterHandler handler) {
		this.handler = handler;
	}
	
	//倒计时结束
	@Override
	public void onFinish2() {
		handler.registerActivity.setCountingDown(false);//撤销倒计时动画，恢复仍然可获取验证码的状态
	}
	
}
