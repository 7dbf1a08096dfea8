/*
 * Starts XiangXiZiLiaoActivity from the adapter's context with the logged-in user's id. Unlike
 * UserDetailClickListener, it reads no message and sets no fromChatActivity flag, so every view it
 * is attached to opens the same user.
 */
package com.quadevik.activity.LiaoTian;

import android.content.Intent;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;

class OwnProfileClickListener implements View.OnClickListener {
	final ChatAdapter owner;

	OwnProfileClickListener(ChatAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, XiangXiZiLiaoActivity.class);
		// user_id comes from QuadevikApplication.loginUserId, not from any message.
		intent.putExtra("user_id", QuadevikApplication.loginUserId);
		owner.context.startActivity(intent);
	}
}
