/*
 * Dispatches the chat screen's UI-thread messages by their what code. Recording passes through it:
 * message 13 ends recording once, tears down the volume thread and the recording UI, then sends
 * 12. Message 12 starts an AudioUploadThread, which stops the recorder, uploads the file and hands
 * the result to sendVoiceMessage. Message 14 maps activity.voiceLevel to one of three volume
 * images, 1 and 1002 refresh the list and scroll to its end, and 1003 and 1006 report a failed
 * audio send in a dialog.
 */
package com.quadevik.activity.LiaoTian;

import android.os.Message;
import android.view.View;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.handler.BaseHandler;

class ChatHandler extends BaseHandler {

    final LiaoTianNewActivity activity;

    ChatHandler(LiaoTianNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 5000:
                // Code 5000 only calls clearCache(true) on the activity's session; nothing on
                // screen changes.
                activity.session.clearCache(true);
                break;
            case 12:// 上传录音
                new AudioUploadThread(this).start();
                break;
            case 13:// 结束录音
                // The countdown is cancelled on every 13, even when the guard below skips the rest
                // of the teardown.
                activity.countdownTimer.cancel();
                // lastLevel is a once-only guard: the first 13 flips it from 0 to 1 and runs the
                // teardown, and a later 13 that finds 1 only cancels the timer again.
                if (activity.lastLevel == 0) {
                    activity.lastLevel = 1;

                    new MessageDialog.MessageDialogBuilder(activity.context).setTitle("提示").setMessage("录音长度已达上限")
                            .setPositiveButton("确定", null).create().show();

                    // 停止音量线程
                    if (activity.recordThread != null) {
                        activity.recordThread.stopRecording();
                        // Nulling the thread after stopping it makes the null check skip it on any
                        // later pass.
                        activity.recordThread = null;
                    }

                    // 设置音量显示
                    activity.speakingImage.setBackgroundResource(R.drawable.shuo_hua_voice3);

                    // 隐藏录音拖动控件
                    activity.speakLayout.setVisibility(View.INVISIBLE);

                    // 输入框重置
                    activity.speakButton.setBackgroundResource(R.drawable.anzhushuohua);

                    // Posting 12 instead of starting the upload here lets this message finish
                    // first; case 12 then starts the worker thread.
                    activity.chatHandler.sendEmptyMessage(12);
                }
                break;
            case 14:
                LogUtils.logDebug(activity.logTag, "volume = " + activity.voiceLevel);

                // Thresholds: 26 and below shows voice1, above 26 up to 38 shows voice2, above 38
                // shows voice3. A level of 30 fails the first test and passes the second.
                if (activity.voiceLevel <= 26) {
                    activity.speakingImage.setBackgroundResource(R.drawable.shuo_hua_voice1);
                } else if (26 < activity.voiceLevel && activity.voiceLevel <= 38) {
                    activity.speakingImage.setBackgroundResource(R.drawable.shuo_hua_voice2);
                } else if (activity.voiceLevel > 38) {
                    activity.speakingImage.setBackgroundResource(R.drawable.shuo_hua_voice3);
                }

                break;
            case 1:
                activity.messageAdapter.notifyDataSetChanged();
                // setSelection gets the last index, size() - 1, so the newest message comes into
                // view.
                activity.recordListView.setSelection(activity.messageList.size() - 1);
                break;
            case 1002:
                // The progress bar may be null, so each case checks it first. This case uses GONE,
                // which frees its space, while the failure cases below use INVISIBLE, which keeps
                // the space.
                if (activity.uploadProgressBar != null) {
                    activity.uploadProgressBar.setVisibility(View.GONE);
                }

                activity.messageAdapter.notifyDataSetChanged();
                activity.recordListView.setSelection(activity.messageList.size() - 1);
                break;
            case 1003:// 上传失败
                if (activity.uploadProgressBar != null) {
                    activity.uploadProgressBar.setVisibility(View.INVISIBLE);
                }

                MessageDialog.MessageDialogBuilder uploadBuilder = new MessageDialog.MessageDialogBuilder(activity);
                uploadBuilder.setTitle("错误！");
                uploadBuilder.setMessage("音频发送失败，请检查您的网络状态是否正常！");
                // UploadErrorListener's onClick has an empty body, so the button runs no code of
                // its own.
                uploadBuilder.setPositiveButton("确定", new UploadErrorListener(this));

                uploadBuilder.create().show();
                break;
            case 1006:
                if (activity.uploadProgressBar != null) {
                    activity.uploadProgressBar.setVisibility(View.INVISIBLE);
                }

                MessageDialog.MessageDialogBuilder existenceBuilder = new MessageDialog.MessageDialogBuilder(activity);
                existenceBuilder.setTitle("错误！");
                existenceBuilder.setMessage("音频发送失败，请检查您的SD卡是否正常！");
                existenceBuilder.setPositiveButton("确定", new SdCardErrorListener(this));
                existenceBuilder.create().show();
                break;
            default:
                break;
        }
    }
}
