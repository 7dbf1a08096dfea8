/*
 * Background thread, started by GuZhangRecordHandler when the recording time limit is reached. It
 * stops and releases the recorder, keeps the local file path in pendingText, and then uploads that
 * file and stores the result in remark.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.audio.AudioUtil;
import com.quadevik.common.log.LogUtils;

class GuZhangAudioProcessThread extends Thread {

	final GuZhangRecordHandler owner;

	GuZhangAudioProcessThread(GuZhangRecordHandler handler) {
		super();
		this.owner = handler;
	}

	@Override
	public void run() {
		ToastUtils.showToast("正在处理语音文件，请稍后...");
		owner.activity.pendingText = AudioUtil.stopRecording();
		LogUtils.logDebug(new StringBuilder(String.valueOf(owner.activity.logTag)).append("1197").toString(), "本地路径：mAudioPath=" + owner.activity.pendingText);
		AudioUtil.releaseRecorder();
		// This is sent after pendingText is set, because the handler's case 1 reads that path to
		// measure the audio length. The upload then runs without waiting for the UI.
		this.owner.activity.handler.sendEmptyMessage(1);
		owner.activity.remark = AudioUtil.uploadAudio(owner.activity.pendingText);
		LogUtils.logDebug(new StringBuilder(String.valueOf(owner.activity.logTag)).append("1198").toString(), "云路径：mUpPath=" + owner.activity.remark);
	}
	
}
