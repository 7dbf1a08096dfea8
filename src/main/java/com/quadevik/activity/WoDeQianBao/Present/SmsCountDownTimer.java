/*
 * Counts down the wait before another SMS code can be requested, showing the seconds left on the
 * get-code button. When time runs out it restores the button's label, enabled state and active
 * background.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.os.CountDownTimer;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

/**
 * 短信验证码获取计时器
 */
class SmsCountDownTimer extends CountDownTimer {
    final WoDeQianBaoPresentSMSCheckActivity activity;

    SmsCountDownTimer(WoDeQianBaoPresentSMSCheckActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,500 ms left shows "59s".
        activity.checkButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        activity.checkButton.setText("获取验证");
        activity.checkButton.setEnabled(true);
        activity.checkButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_rectangle_c1));
    }
}
