/*
 * Runs the SMS verification screen as message-driven states. what 0 starts a 90-second countdown,
 * 1 shows the resend link once it ends, 2 requests a new code, and 3 asks for confirmation before
 * leaving.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

import com.quadevik.handler.BaseHandler;

class CountdownHandler extends BaseHandler {
	final ShuRuXinShouJiHaoMaActivity activity;

	CountdownHandler(ShuRuXinShouJiHaoMaActivity activity) {
		this.activity = activity;
	}


	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AlertDialog.Builder builder = null;
		long millis = 0;
		switch (msg.what) {

			// 开始倒计时
			case 0:
				activity.countdownText.setVisibility(View.VISIBLE);
				activity.resendText.setVisibility(View.INVISIBLE);
				activity.countdownStartMillis = System.currentTimeMillis();
				// Any existing timer is cancelled first, so a resend never leaves two timers
				// writing into the same text view.
				if (activity.countdownTimer != null) {
					activity.countdownTimer.cancel();
				}
				// 90 * 1000 ms in total with a 1000 ms interval, so it ticks about once a second
				// for 90 seconds.
				activity.countdownTimer = activity.new CodeCountdownTimer((90 * 1000), 1000);
				activity.countdownTimer.start();
				break;
			case 1:
				// 倒计时结束，显示重新获取
				activity.resendText.setVisibility(View.VISIBLE);
				activity.countdownText.setVisibility(View.INVISIBLE);
				break;
			case 2:
				// 请求获取验证码
				activity.resendVerifyCode();
				break;

			// 返回信息
			case 3:
				// 剩余时间
				millis = 90 * 1000 - (System.currentTimeMillis() - activity.countdownStartMillis);

				builder = new AlertDialog.Builder(activity.activityContext);
				builder.setTitle("提示！");
				builder.setMessage("您确定要返回吗？返回后验证码失效！");
				builder.setPositiveButton("确定", new BackConfirmListener(this));
				builder.setNegativeButton("取消", new NoOpDialogClickListener(this));
				builder.create().show();
				break;

		}
	}


}
