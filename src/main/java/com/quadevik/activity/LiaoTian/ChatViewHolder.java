package com.quadevik.activity.LiaoTian;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one chat row (ChatAdapter): the time, then the received (left) and sent (right) variants of a text,
 * picture, location, voice and name-card message.
 */
class ChatViewHolder {
	TextView timeText;
	RelativeLayout leftMessageLayout;
	ImageView leftAvatarImage;
	TextView leftContentText;
	RelativeLayout leftPhotoLayout;
	ImageView leftPhotoImage;
	TextView leftLocationText;
	TextView leftVoiceTimeText;
	ImageView leftVoiceImage;
	RelativeLayout leftCardLayout;
	ImageView leftCardImage;
	TextView leftCardNickText;
	TextView leftCardStatusText;
	ProgressBar leftVoiceProgress;
	TextView leftStatusText;
	TextView leftPhotoStatusText;
	RelativeLayout rightMessageLayout;
	ImageView rightAvatarImage;
	TextView rightContentText;
	RelativeLayout rightPhotoLayout;
	ImageView rightPhotoImage;
	TextView rightLocationText;
	TextView rightVoiceTimeText;
	ImageView rightVoiceImage;
	RelativeLayout rightCardLayout;
	ImageView rightCardImage;
	TextView rightCardNickText;
	TextView rightCardStatusText;
	ProgressBar rightVoiceProgress;
	TextView rightStatusText;
	TextView rightPhotoStatusText;
}
