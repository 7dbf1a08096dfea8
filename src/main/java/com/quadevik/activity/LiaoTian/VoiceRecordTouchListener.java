package com.quadevik.activity.LiaoTian;

import android.view.MotionEvent;
import android.view.View;

import com.quadevik.R;
import com.quadevik.audio.AudioUtil;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.Timer;

/**
 * Hold to talk: pressing starts the recorder, the volume thread and a 60-second countdown (ChatHandler message 13
 * ends it at the limit); releasing stops them and, for a hold of a second or more, uploads and sends the recording
 * (message 12).
 */
class VoiceRecordTouchListener implements View.OnTouchListener {
	final LiaoTianNewActivity activity;

	VoiceRecordTouchListener(LiaoTianNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				activity.speakLayout.setVisibility(View.VISIBLE);
				activity.startTime = System.currentTimeMillis();
				AudioUtil.releasePlayer();
				if (AudioUtil.startRecording(null) == AudioUtil.RECORD_NO_SDCARD) {
					ToastUtils.showToast("SD卡不存在！");
				}
				activity.isRecording = true;
				activity.recordThread = activity.new AmplitudeThread();
				activity.recordThread.start();
				activity.recordSeconds = 60;
				// 0: the recording is open; release or the time limit, whichever comes first, closes it
				activity.lastLevel = 0;
				activity.countdownTimer = new Timer();
				activity.countdownTimer.schedule(activity.new CountdownTask(), 1000, 1000);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (activity.recordSeconds > 0 && activity.lastLevel == 0) {
					activity.lastLevel = 2;
					activity.isRecording = false;
					activity.endTime = System.currentTimeMillis();
					if (activity.recordThread != null) {
						activity.recordThread.stopRecording();
						activity.recordThread = null;
					}
					activity.countdownTimer.cancel();
					activity.speakButton.setBackgroundResource(R.drawable.anzhushuohua);
					activity.speakingImage.setBackgroundResource(R.drawable.shuo_hua_voice3);
					activity.speakLayout.setVisibility(View.INVISIBLE);
					if (activity.endTime - activity.startTime < 1000) {
						AudioUtil.stopRecording();
						AudioUtil.releaseRecorder();
						ToastUtils.showToast("时间太短，无法录制！");
					} else {
						activity.chatHandler.sendEmptyMessage(12);
					}
				}
				break;
		}
		return false;
	}
}
