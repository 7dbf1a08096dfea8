/*
 * Opens the detailed profile of the chat partner (adapter.msgUserId) with fromChatActivity set to
 * 1. The tapped view is ignored, so every view sharing this listener leads to the same profile.
 */
package com.quadevik.activity.LiaoTian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;

/**
 * 查看头像
 */
class ProfileClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	
	ProfileClickListener(ChatAdapter t) {
		adapter = t;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, XiangXiZiLiaoActivity.class);
		// 传递数据
		Bundle bundle = new Bundle();
		bundle.putInt("fromChatActivity", 1);
		bundle.putString("user_id", adapter.msgUserId);
		intent.putExtras(bundle);// 附带数据
		adapter.context.startActivity(intent);
	}
}
