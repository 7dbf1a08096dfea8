/*
 * Long-click handler for a chat message. It shows a dialog titled with the adapter's ownerName and
 * offering 转发 and 删除, and hands the choice to ForwardDeleteDialogListener along with the message
 * and its position. It returns false, leaving the long click unconsumed.
 */
package com.quadevik.activity.LiaoTian;

import android.app.AlertDialog;
import android.view.View;

class MessageLongClickListener5 implements View.OnLongClickListener {
	final ChatAdapter owner;
	private final MessageInfo message;
	private final int position;

	MessageLongClickListener5(ChatAdapter owner, MessageInfo message,
			int position) {
		this.owner = owner;
		this.message = message;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		CharSequence[] cs = { "转发", "删除" };
		new AlertDialog.Builder(owner.context)
				.setTitle(owner.ownerName)
				.setItems(cs,
						new ForwardDeleteDialogListener(this, message,
								position)).create().show();
		return false;
	}
}
