/*
 * Opens a BigImagePopup on tap. The message text is treated as the picture's URL, and the holder's
 * right avatar serves only as the window anchor.
 */
package com.quadevik.activity.LiaoTian;

import android.view.View;

/**
 * 图片点击事件监听器
 */
class ImageClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	private final MessageInfo messageInfo;
	private final ChatViewHolder holder;
	
	ImageClickListener(ChatAdapter t, MessageInfo m, ChatViewHolder v) {
		adapter = t;
		messageInfo = m;
		holder = v;
	}

	/**
	 * 显示大图
	 */
	@Override
	public void onClick(View v) {
		new BigImagePopup(adapter.context, messageInfo.message, holder.rightAvatarImage);
	}
}
