/*
 * Counts down on a TextView, writing the whole seconds left on each tick and calling the
 * FinishListener when time runs out. formatTime and padTwoDigits turn milliseconds into mm:ss or
 * hh:mm:ss text, but onTick does not use them.
 */
package com.quadevik.common;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.quadevik.common.log.LogUtils;

public class TextCountDownTimer extends CountDownTimer {
	private String logTag = "MyDaoJiShi";
	private TextView timerText = null;
	private FinishListener listener = null;

	public TextCountDownTimer(long millisInFuture, long countDownInterval,
			TextView txt_timer, FinishListener listener) {
		super(millisInFuture, countDownInterval);
		this.timerText = txt_timer;
		this.listener = listener;
	}

	@Override
	public void onFinish() {
		// The listener and the TextView must be non-null. The listener runs before the log line.
		listener.onFinish2();
		LogUtils.logDebug(logTag, "倒计时结束！");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 5999 ms left shows "5S".
		timerText.setText(millisUntilFinished / 1000 + "S");
	}

	public String formatTime(long millis) {
		String mss = "00:00";
		int second = (int) (millis / 1000);
		if (second <= 0)
			return mss;
		// Under one hour, 125000 ms is 125 s and shows as "02:05". Up to 99 full hours, 3725 s
		// gives hour 1, minute 2, second 5, shown as "01:02:05". Anything longer is capped.
		if (second / 60 < 60) {
			mss = padTwoDigits(second / 60) + ":" + padTwoDigits(second % 60);
		} else if (second / 3600 <= 99) {
			int hour = second / 3600;
			int min = (second % 3600) / 60;
			second = second - hour * 3600 - min * 60;
			mss = padTwoDigits(hour) + ":" + padTwoDigits(min) + ":"
					+ padTwoDigits(second);
		} else {
			mss = "99:59:59";
		}
		return mss;
	}

	public String padTwoDigits(int value) {
		String result;
		// Only 0 to 9 get a leading zero; negative and larger values print unchanged.
		if ((value >= 0) && (value < 10)) {
			result = "0" + Integer.toString(value);
		} else {
			result = "" + value;
		}
		return result;
	}

	public interface FinishListener {

		public void onFinish2();
	}
}
