/*
 * Keeps the views of one friend-message row, found once by id from the row view passed to the
 * constructor, so later code can set the avatar, nickname, message, unread count and time, and
 * reach the slide-delete container, without searching again.
 */
package com.quadevik.activity.LiaoTianMsg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.views.RoundAngleImageView;

public class FriendViewHolder {
	public RelativeLayout allRl;
	/**头像*/
	public RoundAngleImageView icon;
	/**昵称*/
	public TextView name;
	/**消息*/
	public TextView message;
	/**未读条数*/
	public TextView unread;
	/**时间*/
	public TextView time;
	/**滑动删除的ViewGroup*/
	public ViewGroup deleteHolder;

	/**
	 * Each lookup is by a fixed id; if the given view lacks that id, findViewById returns null and
	 * the field stays null.
	 */
	public FriendViewHolder(View vive) {
		allRl = (RelativeLayout) vive.findViewById(R.id.main_friendmessage_all_rl);
		icon = (RoundAngleImageView) vive.findViewById(R.id.main_friendmessage_icon);
		name = (TextView) vive.findViewById(R.id.main_friendmessage_name);
		message = (TextView) vive.findViewById(R.id.main_friendmessage_message);
		unread = (TextView) vive.findViewById(R.id.main_friendsmessage_unread);
		time = (TextView) vive.findViewById(R.id.main_friendmessage_time);
		deleteHolder = (ViewGroup) vive.findViewById(R.id.holder);
	}
	
}
