/*
 * Dialog listener whose first item deletes the message at the position captured when the listener
 * was built; every other item does nothing.
 */
package com.quadevik.activity.LiaoTian;

import android.content.DialogInterface;

/**
 * 删除此消息
 */
class DeleteMessageListener implements DialogInterface.OnClickListener {
	final MessageLongClickListener6 owner;
	private final int position;
	
	DeleteMessageListener(MessageLongClickListener6 t, int k) {
		owner = t;
		position = k;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			owner.chat.deleteMessage(position);
		default:
			break;
		}
	}
}
