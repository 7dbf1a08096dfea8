/*
 * On long press, shows a dialog titled with the chat partner's name that offers 转发 and 删除;
 * ForwardOrDeleteListener handles the choice.
 */
package com.quadevik.activity.LiaoTian;

import android.app.AlertDialog;
import android.view.View;

class MessageLongClickListener implements View.OnLongClickListener {
	final ChatAdapter adapter;
	private final MessageInfo messageInfo;// 单条消息
	private final int position;// 要删除的消息位置

	MessageLongClickListener(ChatAdapter t, MessageInfo m, int k) {
		adapter = t;
		messageInfo = m;
		position = k;
	}

	/*
	 * 长按会话列表后弹出对话框
	 */
	@Override
	public boolean onLongClick(View v) {
		final CharSequence[] options = {"转发", "删除"};// 转发、删除
		new AlertDialog.Builder(adapter.context)
				.setTitle(adapter.peerName)// 窗口标题
				// 第一个参数设置options按钮显示哪些，第二个参数定义监听事件
				.setItems(options, new ForwardOrDeleteListener(this, messageInfo, position))
				.create().show();// 显示对话框
		// Returning false marks the long click as not consumed by this listener.
		return false;
	}
}
