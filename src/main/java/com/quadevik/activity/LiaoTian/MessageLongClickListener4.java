/*
 * Long-press handler for chat rows that picks a menu by info.type. Type 1001 rows get copy,
 * forward and delete, handled by MessageMenuListener2. Type 1003 rows first release the player,
 * set playingPosition to 999 and reset every voice icon, then get a delete-only menu handled by
 * DeleteConfirmListener. Other types show nothing.
 */
package com.quadevik.activity.LiaoTian;

import android.app.AlertDialog;
import android.view.View;

import com.quadevik.R;
import com.quadevik.audio.AudioUtil;

class MessageLongClickListener4 implements View.OnLongClickListener {

	final ChatAdapter owner;
	// 信息，索引
	private final MessageInfo info;
	private final int position;

	MessageLongClickListener4(ChatAdapter owner, MessageInfo info, int position) {
		this.owner = owner;
		this.info = info;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View paramView) {

		switch (info.type) {
		case 1001:
			CharSequence[] items = new CharSequence[] { "复制", "转发", "删除" };
			new AlertDialog.Builder(owner.context).setTitle(owner.ownerName).setItems(items, new MessageMenuListener2(this, info, position))
					.create().show();
			break;
		case 1003:
			AudioUtil.releasePlayer();
			owner.playingPosition = 999;

			// 刷新页面，让所有的声音图标显示初始值
			for (Integer key : owner.sendVoiceViews.keySet()) {
				owner.sendVoiceViews.get(key).setBackgroundResource(R.drawable.chatactivity_audioitem_send_playvoice3);
			}

			for (Integer key : owner.receiveVoiceViews.keySet()) {
				owner.receiveVoiceViews.get(key).setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
			}

			// items is declared in the 1001 case, but all cases share the switch block's scope, so
			// it is reassigned here rather than declared again.
			items = new String[] { "删除" };
			new AlertDialog.Builder(owner.context).setTitle(owner.ownerName).setItems(items, new DeleteConfirmListener(this, position))
					.create().show();
			break;
		default:
			break;
		}

		// Returning true consumes the long press, so the view does not also fire its click on
		// release.
		return true;
	}
}
