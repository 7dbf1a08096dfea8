/*
 * Handles a three-item menu raised by MessageLongClickListener6 for one message. Index 0 copies
 * its text through the chat's uploadCallback, index 1 forwards it by opening SelectFriendsActivity
 * with the message as "zhuanfa_message", and index 2 deletes the message at the stored position.
 */
package com.quadevik.activity.LiaoTian;

import android.content.DialogInterface;
import android.content.Intent;

import com.quadevik.activity.SelectFriends.SelectFriendsActivity;
import com.quadevik.common.log.LogUtils;

/**
 * 消息动作方法，复制、转发、删除一条消息
 */
class MessageMenuListener implements DialogInterface.OnClickListener {
	
	final MessageLongClickListener6 owner;
	private final MessageInfo messageInfo;
	private final int position;
	
	MessageMenuListener(MessageLongClickListener6 t, MessageInfo m, int k) {
		owner = t;
		messageInfo = m;
		position = k;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0:
				/* 复制到剪切板 */
				owner.chat.uploadCallback.onCopyText(messageInfo.message);
				break;
			case 1:
				Intent intent = new Intent(owner.chat.context,
						SelectFriendsActivity.class);
				intent.putExtra("zhuanfa_message", messageInfo);
				owner.chat.context.startActivity(intent);
				break;
			case 2:
				LogUtils.logDebug(owner.chat.logTag, "删除");
				owner.chat.deleteMessage(position);
				break;
			default:
				break;
		}
	}
}
