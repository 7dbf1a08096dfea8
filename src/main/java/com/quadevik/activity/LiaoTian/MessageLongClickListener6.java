/*
 * Handles long presses on a chat message row. A text message gets a copy, forward and delete menu
 * handled by MessageMenuListener; a voice message first stops any playback and resets every voice
 * icon, then offers only delete through DeleteMessageListener.
 */
package com.quadevik.activity.LiaoTian;

import android.app.AlertDialog;
import android.view.View;

import com.quadevik.R;
import com.quadevik.audio.AudioUtil;

class MessageLongClickListener6 implements View.OnLongClickListener {

	  final ChatAdapter chat;
	private final MessageInfo messageInfo;
	private final int position;

	MessageLongClickListener6(final ChatAdapter chat, final MessageInfo messageInfo, final int position) {
		super();
		this.chat = chat;
		this.messageInfo = messageInfo;
		this.position = position;
	}

	@Override
	public boolean onLongClick(final View v) {
		switch (this.messageInfo.type) {
		case 1001: // 文本mesage
            CharSequence[] items = new CharSequence[] { "复制", "转发", "删除" };
            AlertDialog.Builder builder = new AlertDialog.Builder(this.chat.context).setTitle(this.chat.peerName).setItems(items,new MessageMenuListener(this, this.messageInfo,this.position));
            builder.create().show();
			break;
		case 1003: // 消息类型为 语音信息
			// Stopping here and clearing playingPosition keeps the adapter state in step with the
			// icons reset below, so a later tap starts playback fresh.
			AudioUtil.releasePlayer(); // 长按时消除资源
			this.chat.playingPosition = 999; // 长按后定位到 不存在的位置上
			for (final Integer key : this.chat.sendVoiceViews.keySet()) {
				final View aView = this.chat.sendVoiceViews.get(key);
				aView.setBackgroundResource(R.drawable.chatactivity_audioitem_send_playvoice3);
			} // 发送音频
			for (final Integer key : this.chat.receiveVoiceViews.keySet()) {
				final View aView = this.chat.receiveVoiceViews.get(key);
				aView.setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
			}
			new AlertDialog.Builder(this.chat.context).setTitle(this.chat.peerName).setItems(new String[] { "删除" }, new DeleteMessageListener(this,this.position)).create().show();
			break;
		default:
			break;
		}
		// Returning true consumes the event, so the row's click listener does not also fire after
		// the long press.
		return true;
	}
}
