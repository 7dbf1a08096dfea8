/*
 * Background thread started when the speak button is released after a hold of at least one second.
 * It stops and releases the recorder, saves the local path in pendingText, then uploads it and
 * stores the result in remark.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.audio.AudioUtil;
import com.quadevik.common.log.LogUtils;

class GuZhangRecordProcessThread extends Thread {

	final GuZhangRecordTouchListener owner;

	GuZhangRecordProcessThread(GuZhangRecordTouchListener listener) {
		super();
		this.owner = listener;
	}

	@Override
	public void run() {
		ToastUtils.showToast("正在处理语音文件，请稍后...");
		owner.activity.pendingText = AudioUtil.stopRecording();
		LogUtils.logDebug(new StringBuilder(String.valueOf(owner.activity.logTag)).append("1197").toString(), "本地路径：mAudioPath=" + owner.activity.pendingText);
		AudioUtil.releaseRecorder();
		// This is sent before the upload, so the voice view can appear while the upload is still
		// running.
		owner.activity.handler.sendEmptyMessage(1);
		owner.activity.remark = AudioUtil.uploadAudio(owner.activity.pendingText);
		LogUtils.logDebug(new StringBuilder(String.valueOf(owner.activity.logTag)).append("1198").toString(), "云路径：mUpPath=" + owner.activity.remark);
	}
}
