package com.quadevik.activity.LiaoTian;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one chat row in the old chat adapter (LiaoTianMessageAdapter): the time, then the received
 * (JieShou) and sent (Send) variants of a text, picture, location, voice and name-card message.
 */
class MessageItemHolder {
	TextView mTvMessageTime;
	RelativeLayout mRlJieShou;
	ImageView mIvJieShouTouXiang;
	TextView mTvJieShouMsgContent;
	RelativeLayout mRlJieShouPhoto;
	ImageView mIvJieShouPhoto;
	TextView mTvJieShouLocation;
	TextView mTvJieShouYuYinTime;
	ImageView mIvJieShouYuYin;
	RelativeLayout mRlJieShouMingPian;
	ImageView mIvJieShouMingPianHead;
	TextView mTvJieShouNickName;
	TextView mTvJieShouMingPianStatus;
	ProgressBar mProgressJieShouYuYin;
	TextView mTvJieShouMsgStatus;
	TextView mTvJieShouPhotoStatus;
	RelativeLayout mRlSend;
	ImageView mIvSendTouXiang;
	TextView mTvSendMsgContent;
	RelativeLayout mRlSendPhoto;
	ImageView mIvSendPhoto;
	TextView mTvSendLocation;
	TextView mTvSendYuYinTime;
	ImageView mIvSendYuYin;
	RelativeLayout mRlSendMingPian;
	ImageView mIvSendMingPianHead;
	TextView mTvSendNickName;
	TextView mTvSendMingPianStatus;
	ProgressBar mProgressSendYuYin;
	TextView mTvSendMsgStatus;
	TextView mTvSendPhotoStatus;
}
