/*
 * Runs when voice playback ends: it puts voiceStatus back to 1, the state in which the next play
 * click starts playback, stops the animation and restores the still icon.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.media.MediaPlayer;

import com.quadevik.R;

/**
 * 语音播放完毕回调
 */
class AudioCompletionListener implements MediaPlayer.OnCompletionListener{

	final AudioPlayClickListener parent;
	
	AudioCompletionListener(AudioPlayClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		parent.activity.voiceStatus = 1;
		parent.activity.voiceAnimation.stop();
		parent.activity.voiceIconView.setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
	}
}
