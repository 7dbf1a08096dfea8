/*
 * Long-click handler for a chat message. It opens a dialog titled with the adapter's ownerName and
 * offering 转发 and 删除, and hands the choice to MessageMenuDialogListener. Returning false leaves
 * the long click unconsumed, so other handlers on the view can still act on it.
 */
package com.quadevik.activity.LiaoTian;

import android.app.AlertDialog;
import android.view.View;

class MessageMenuLongClickListener implements View.OnLongClickListener {
	final ChatAdapter owner;
	private final MessageInfo message;
	private final int position;

	MessageMenuLongClickListener(ChatAdapter owner, MessageInfo message,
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
						new MessageMenuDialogListener(this, message,
								position)).create().show();
		return false;
	}
}
