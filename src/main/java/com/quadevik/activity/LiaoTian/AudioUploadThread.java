package com.quadevik.activity.LiaoTian;

import com.quadevik.audio.AudioUtil;
import com.quadevik.common.log.LogUtils;

/**
 * Worker thread: stop recording, free the recorder, upload the file, then pass the cloud path and
 * the local path to sendVoiceMessage.
 */
class AudioUploadThread extends Thread {

    final ChatHandler handler;

    AudioUploadThread(ChatHandler chatHandler) {
        super();
        handler = chatHandler;
    }

    @Override
    public void run() {
        // This must come before releaseRecorder, since it returns the path of the finished
        // recording.
        String localPath = AudioUtil.stopRecording();
        LogUtils.logDebug(handler.activity.logTag + "1197", "本地路径：localPath=" + localPath);

        // 释放录制的资源
        AudioUtil.releaseRecorder();

        // 上传后的云路径
        String audioUploadResult = AudioUtil.uploadAudio(localPath);
        LogUtils.logDebug(handler.activity.logTag + "1198", "云路径：audioUploadResult=" + audioUploadResult);

        // 发送音频
        handler.activity.sendVoiceMessage(audioUploadResult, localPath);
    }
}
