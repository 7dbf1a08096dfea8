/*
 * Opens the profile of a user carried in the message text, taking the second comma-separated field
 * as the user id; for example, "name,42" opens user 42.
 */
package com.quadevik.activity.LiaoTian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;

/**
 * 查看消息中所带用户的详细资料
 */
class UserProfileClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	private final MessageInfo messageInfo;
	
	UserProfileClickListener(ChatAdapter t, MessageInfo m) {
		adapter = t;
		messageInfo = m;
	}

	@Override
	public void onClick(View v) {
		String message = messageInfo.message;
		// A message with no comma does nothing.
		if (message.split(",").length > 1) {
			String userId = message.split(",")[1];
			Intent intent = new Intent(adapter.context, XiangXiZiLiaoActivity.class);
			// 传递数据
			Bundle bundle = new Bundle();
			bundle.putInt("fromChatActivity", 1);
			bundle.putString("user_id", userId);
			intent.putExtras(bundle);// 附带数据
			adapter.context.startActivity(intent);
		}
	}
}
