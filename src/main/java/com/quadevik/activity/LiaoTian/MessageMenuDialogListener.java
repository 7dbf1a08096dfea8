/*
 * Handles the choice in the dialog opened by MessageMenuLongClickListener. Choice 0 (转发) starts
 * SelectFriendsActivity with the message as the zhuanfa_message extra. Choice 1 (删除) calls
 * deleteMessage on the ChatAdapter reached through parent.owner, using the position captured at
 * long-click time. Any other index does nothing.
 */
package com.quadevik.activity.LiaoTian;

import android.content.DialogInterface;
import android.content.Intent;

import com.quadevik.activity.SelectFriends.SelectFriendsActivity;

class MessageMenuDialogListener implements DialogInterface.OnClickListener {
	final MessageMenuLongClickListener parent;
	private final MessageInfo message;
	private final int position;

	MessageMenuDialogListener(MessageMenuLongClickListener parent,
			MessageInfo message, int position) {
		this.parent = parent;
		this.message = message;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// 转发
			Intent intent = new Intent(parent.owner.context, SelectFriendsActivity.class);
			// MessageInfo must be a type Intent.putExtra accepts for this call to work.
			intent.putExtra("zhuanfa_message", message);
			parent.owner.context.startActivity(intent);
			break;
		case 1:
			// 删除
			parent.owner.deleteMessage(position);
			break;
		}
	}
}
