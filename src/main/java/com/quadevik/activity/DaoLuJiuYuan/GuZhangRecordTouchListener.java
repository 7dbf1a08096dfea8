/*
 * Press-and-hold recording for the fault-rescue screen. Pressing starts the recorder, a
 * volume-monitoring thread and a one-second countdown timer; releasing stops them. timerCount
 * decides between this listener and GuZhangRecordHandler, which ends recording at the limit, so
 * only the first of the two to act stops the recorder.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.view.MotionEvent;
import android.view.View;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.audio.AudioUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音
 */
class GuZhangRecordTouchListener implements View.OnTouchListener {
	
	final GuZhangJiuYuanFaSongActivity activity;

	GuZhangRecordTouchListener(GuZhangJiuYuanFaSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按住事件发生后执行代码的区域
				activity.speakButton.setText("松开结束");
				activity.speakButton.setBackgroundResource(R.drawable.button_selected_140_20);

				// 获取开始时间
				activity.lastTapTime = System.currentTimeMillis();

				AudioUtil.releasePlayer();
				activity.voiceIconView.setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
				// A result of 101 only shows a toast. The volume thread and the timer are still
				// started after it.
				int resultType = AudioUtil.startRecording(null);
				if (resultType == 101) {
					// SD卡不存在
					ToastUtils.showToast("SD卡不存在！");
				}
				activity.voiceLevelThread = activity.new VoiceLevelThread();
				activity.voiceLevelThread.start();
				// Resetting countdownSeconds to 60 and timerCount to 0 re-arms both the release
				// branch below and the handler's limit branch for this recording.
				activity.countdownSeconds = 60;
				activity.timerCount = 0;
				activity.countdownTimer = new Timer();
				TimerTask timerTask = activity.new RecordCountdownTask();
				// The first tick comes after one second, and then one comes every second.
				activity.countdownTimer.schedule(timerTask, 1000, 1000);
				break;
			case MotionEvent.ACTION_UP:// 松开事件发生后执行代码的区域
				// This is skipped when the handler has already ended the recording (timerCount 1)
				// or countdownSeconds has reached 0. Setting it to 2 marks a recording ended by
				// release.
				if (activity.countdownSeconds > 0 && activity.timerCount == 0) {
					activity.timerCount = 2;

					activity.lastUpdateTime = System.currentTimeMillis();
					if (activity.voiceLevelThread != null) {
						activity.voiceLevelThread.stopMonitoring();
						activity.voiceLevelThread = null;
					}
					activity.countdownTimer.cancel();

					activity.speakButton.setBackgroundResource(R.drawable.button_140_20);
					activity.speakButton.setText("按住说话");
					activity.speakIconView.setBackgroundResource(R.drawable.chatactivity_audioview_microphone3);
					// A hold under one second counts as too short. For example, 800 ms stops and
					// releases the recorder here, shows a toast, and no processing thread starts.
					if ((activity.lastUpdateTime - activity.lastTapTime < 1000)) {
						AudioUtil.stopRecording();
						AudioUtil.releaseRecorder();
						ToastUtils.showToast("时间太短，无法录制！");
					} else {
						activity.resumeState = 1;
						activity.speakLayout.setVisibility(View.INVISIBLE);
						new GuZhangRecordProcessThread(this).start();
					}
				}
				break;
		}
		// Returning false leaves the touch event unconsumed.
		return false;
	}
	
}
