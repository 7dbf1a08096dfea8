/*
 * On long press, opens a 转发/删除 dialog titled with the chat partner's name, and hands the choice to
 * ForwardOrDeleteListener2 with this message and position.
 */
package com.quadevik.activity.LiaoTian;

import android.app.AlertDialog;
import android.view.View;

/**
 * 长按消息弹出转发、删除对话框
 */
class MessageLongClickListener2 implements View.OnLongClickListener {
	final ChatAdapter adapter;
	private final MessageInfo messageInfo;
	private final int position;
	
	MessageLongClickListener2(ChatAdapter t, MessageInfo m, int k) {
		adapter = t;
		messageInfo = m;
		position = k;
	}

	@Override
	public boolean onLongClick(View v) {
		final CharSequence[] options = {"转发", "删除"};// 转发、删除
		// 长按会话列表后弹出对话框
		new AlertDialog.Builder(adapter.context)
				.setTitle(adapter.peerName)// 窗口标题
				// 第一个参数设置options按钮显示哪些，第二个参数定义监听事件
				.setItems(options, new ForwardOrDeleteListener2(this, messageInfo, position))
				.create().show();// 显示对话框
		// The long click is reported as not consumed.
		return false;
	}
}
