/*
 * Resets playback state when a voice clip finishes: it clears the adapter's playing position
 * through the owning click listener, stops the row's speaking animation and restores the static
 * send icon on the held row's voice image.
 */
package com.quadevik.activity.LiaoTian;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

import com.quadevik.R;

class AudioCompletionListener2 implements MediaPlayer.OnCompletionListener {

	  final MessageClickListener2 owner;
	private final AnimationDrawable animation;
	private final ChatViewHolder holder;

	AudioCompletionListener2(final MessageClickListener2 messageClickListener2, final AnimationDrawable animation, ChatViewHolder holder) {
		super();
		this.owner = messageClickListener2;
		this.animation = animation;
		this.holder = holder;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		this.owner.chat.playingPosition = 999;
		this.animation.stop();
		this.holder.rightVoiceImage.setBackgroundResource(R.drawable.chatactivity_audioitem_send_playvoice3);
	
	}
}
