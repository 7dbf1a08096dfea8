/*
 * Completion callback that MessageClickListener registers on the audio player when a voice message
 * starts playing. When playback ends it writes 999 to the adapter's playingPosition, so the next
 * tap on a row starts playback again instead of taking the stop branch. It then stops the frame
 * animation and puts back the static receive icon.
 */
package com.quadevik.activity.LiaoTian;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

import com.quadevik.R;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

        final MessageClickListener parent;
        private final AnimationDrawable animation;
        private final ChatViewHolder holder;

        AudioCompletionListener(MessageClickListener messageClickListener, AnimationDrawable animationDrawable, ChatViewHolder holder) {
            parent = messageClickListener;
            animation = animationDrawable;
            this.holder = holder;
        }

        @Override
        public void onCompletion(MediaPlayer paramMediaPlayer) {
            parent.owner.playingPosition = 999;
            animation.stop();
            holder.leftVoiceImage.setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
        }
    }
