/*
 * Toggles playback of the recording whose path is in activity.pendingText, using voiceStatus as
 * the switch. When voiceStatus is 1, a click sets it to 0, starts the icon animation and plays the
 * file, with an AudioCompletionListener to undo this when playback ends. In any other state, a
 * click stops playback and returns to 1.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.quadevik.R;
import com.quadevik.audio.AudioUtil;

import java.io.File;

/**
 * 播放语音片段点击事件
 */
class AudioPlayClickListener implements View.OnClickListener{

	final GuZhangJiuYuanFaSongActivity activity;
	
	AudioPlayClickListener(GuZhangJiuYuanFaSongActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		if(activity.voiceStatus == 1)
		{
			// 1 becomes 0, so the next click takes the stop branch instead of starting a second
			// playback.
			activity.voiceStatus--;
			activity.voiceIconView.setBackgroundResource(R.drawable.chatactivity_audioitem_receive_audioplay_animation);
			activity.voiceAnimation = (AnimationDrawable) activity.voiceIconView.getBackground();
			// Stopping first makes start() run the animation again from its beginning, even if it
			// was still running.
			activity.voiceAnimation.stop();
			activity.voiceAnimation.start();
			
			try
			{
				// Releases any earlier player before the new file is played.
				AudioUtil.releasePlayer();
				AudioUtil.playFile(new File(activity.pendingText));
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// On failure the screen goes back to the ready state, so the user can tap again.
				activity.voiceStatus = 1;
				activity.voiceAnimation.stop();
				activity.voiceIconView.setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
				return;
			}
			
			// Only reached when playFile did not throw.
			AudioUtil.getPlayer().setOnCompletionListener(new AudioCompletionListener(this));
		}
		else
		{
			activity.voiceStatus = 1;
			AudioUtil.releasePlayer();
			activity.voiceIconView.setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);		
		}
	}
}
