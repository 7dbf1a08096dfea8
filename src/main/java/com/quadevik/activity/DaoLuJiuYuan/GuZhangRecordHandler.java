/*
 * Applies recording and location updates to the views of GuZhangJiuYuanFaSongActivity, chosen by
 * message.what. Code 1 shows the recorded voice length, 2 ends recording at the time limit, and 3
 * swaps the microphone icon by volume. Code 500 shows a location failure toast, and 501 shows the
 * located address.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.os.Message;
import android.view.View;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.audio.AudioUtil;
import com.quadevik.handler.BaseHandler;
import com.quadevik.ToolUtils.ToastUtils;

import java.io.File;

class GuZhangRecordHandler extends BaseHandler {
	
	final GuZhangJiuYuanFaSongActivity activity;

	GuZhangRecordHandler(GuZhangJiuYuanFaSongActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
			case 1:
				// 显示语音播放的"播放"按钮
				int length = AudioUtil.getAudioLength(new File(activity.pendingText));// 获得语音播放时长
				// The length is shown followed by a double quote, so a length of 12 displays as
				// 12".
				activity.voiceLengthView.setText(new StringBuilder(String.valueOf(length)).append("\"").toString());
				activity.voiceMessageView.setVisibility(View.VISIBLE);
				break;
			case 2:
				// 录音计时
				activity.countdownTimer.cancel();
				// A timerCount of 0 means the recording is still live. Setting it to 1 makes the
				// touch listener's release branch, which requires 0, skip stopping the recorder a
				// second time.
				if (activity.timerCount == 0) {
					activity.timerCount = 1;
					new MessageDialog.MessageDialogBuilder(activity.context).setTitle("提示").setMessage("录音长度已达上限").setPositiveButton("确定", null).create().show();
					if (activity.voiceLevelThread != null) {
						activity.voiceLevelThread.stopMonitoring();
						activity.voiceLevelThread = null;
					}
					activity.speakButton.setBackgroundResource(R.drawable.button_140_20);// 释放"按住说话"按钮
					activity.speakButton.setText("按住说话");
					activity.speakIconView.setBackgroundResource(R.drawable.chatactivity_audioview_microphone3);
					activity.resumeState = 1;
					activity.speakLayout.setVisibility(View.INVISIBLE);
					// The thread stops and releases the recorder and sends message 1 back here
					// before it uploads.
					new GuZhangAudioProcessThread(this).start();
				}
				break;
			case 3:
				// 录音音量
				LogUtils.logDebug(activity.logTag, "volume = " + activity.voiceLevel);
				// Three bands pick the icon: 26 or less gives microphone1, above 26 up to 38 gives
				// microphone2, and above 38 gives microphone3. For example, a level of 30 gives
				// microphone2.
				if (activity.voiceLevel <= 26) {
					activity.speakIconView.setBackgroundResource(R.drawable.chatactivity_audioview_microphone1);
				} else if (26 < activity.voiceLevel && activity.voiceLevel <= 38) {
					activity.speakIconView.setBackgroundResource(R.drawable.chatactivity_audioview_microphone2);
				} else if (activity.voiceLevel > 38) {
					activity.speakIconView.setBackgroundResource(R.drawable.chatactivity_audioview_microphone3);
				}
				break;
			case 500:
				ToastUtils.showToast("地理信息获取失败,请重试！");
				break;
			case 501:
				activity.addressView.setText(activity.locationAddress);
				break;
		}
	}
}
