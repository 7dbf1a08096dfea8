/*
 * Handles the forward/delete dialog of MessageLongClickListener2. Index 0 forwards the message by
 * opening SelectFriendsActivity with it as the "zhuanfa_message" extra, and index 1 deletes the
 * message at the stored position.
 */
package com.quadevik.activity.LiaoTian;

import android.content.DialogInterface;
import android.content.Intent;

import com.quadevik.activity.SelectFriends.SelectFriendsActivity;

class ForwardOrDeleteListener2 implements DialogInterface.OnClickListener {
	final MessageLongClickListener2 owner;
	private final MessageInfo messageInfo;
	private final int position;
	
	ForwardOrDeleteListener2(MessageLongClickListener2 t, MessageInfo m, int k) {
		owner = t;
		messageInfo = m;
		position = k;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Intent intent = new Intent(owner.adapter.context,
					SelectFriendsActivity.class);
			intent.putExtra("zhuanfa_message", messageInfo);
			owner.adapter.context.startActivity(intent);
			break;
		case 1:
			// The position is the one fixed when this listener was created.
			owner.adapter.deleteMessage(position);
			break;
		default:
			break;
		}
	}
}
