/*
 * Handles taps on a chat message row by message type. For text, it searches the message for a
 * phone number, then a web address, then an email, and acts only on the first kind found: a dialog
 * of phone actions, a browser, or an email chooser. For audio, the adapter's shared
 * playingPosition makes the tap a toggle: a different row resets all voice icons and plays that
 * row's local file with an animation, while the row already playing is stopped.
 */
package com.quadevik.activity.LiaoTian;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.audio.AudioUtil;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.io.File;

/**
 * 消息点击事件
 */
class MessageClickListener2 implements View.OnClickListener {

	 final ChatAdapter chat;
	private final MessageInfo messageInfo;
	/**
	 * Row index into chat.messages, compared with chat.playingPosition to decide between play and
	 * stop.
	 */
	private final int position;
	private final ChatViewHolder holder;

	MessageClickListener2(final ChatAdapter chat, final MessageInfo messageInfo, final int position,
			final ChatViewHolder holder) {
		super();
		this.chat = chat;
		this.messageInfo = messageInfo;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(final View v) {
		switch (this.messageInfo.type) { // 判断type ,不同的消息类型执行不同操作
		case 1001: // 文本消息类型
			// 点击之后验证是否包含（电话，网址，email）
			final String number = this.chat.findFirstMatch(Patterns.PHONE, this.messageInfo.message, ChatAdapter.digitMatchFilter);
			final String web = this.chat.findFirstMatch(Patterns.WEB_URL, this.messageInfo.message, ChatAdapter.mentionMatchFilter);
			final String email = this.chat.findFirstMatch(Patterns.EMAIL_ADDRESS, this.messageInfo.message, null);
			LogUtils.logDebug(this.chat.logTag, "发送验证结果 ：number = " + number);
			LogUtils.logDebug(this.chat.logTag, "发送验证结果 ：web = " + web);
			LogUtils.logDebug(this.chat.logTag, "发送验证结果 ：email = " + email);

			if (!StringUtils2.isNullOrPlaceholder(number)) { // 包含电话号码
				final CharSequence[] arrays = {"呼叫", "创建联系人", "复制"};
				new AlertDialog.Builder(this.chat.context).setTitle(number + "可能是一个电话号码：你可以").setItems(arrays, new ContactDialogListener(this,this.holder,number)).create().show();
			}
			else if (!StringUtils2.isNullOrPlaceholder(web)) { // 包含网址
				Uri uri;
				if (web.contains("http://") || web.contains("https://")) {
					uri = Uri.parse(web);
				}
				else {
					uri = Uri.parse("http://" + web);
				}
				final Intent intent = new Intent("android.intent.action.VIEW", uri);
				this.chat.activity.startActivity(intent); // 启动浏览器
			}
			else if (!StringUtils2.isNullOrPlaceholder(email)) { // 包含email地址
				// 通过邮件打开
				final Intent selectorIntent = new Intent(Intent.ACTION_SEND);
				selectorIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
				selectorIntent.setType("text/plain");
				this.chat.activity.startActivity(Intent.createChooser(selectorIntent, "发送邮件"));
			}
			break;
		case 1003: // 音频消息类型
			if (this.chat.playingPosition != this.position) { // 点击目标不同，直接显示动画，播放音频
				this.chat.playingPosition = this.position;
				LogUtils.logDebug("12345", "msgViewMap.size = " + this.chat.sendVoiceViews.size());
				LogUtils.logDebug("12345", "msgReciveViewMap.size = " + this.chat.receiveVoiceViews.size());
				// Reset every cached voice icon to its idle frame so only the row started below
				// animates.
				for (final Integer key : this.chat.sendVoiceViews.keySet()) {
					final View aView = this.chat.sendVoiceViews.get(key);
					aView.setBackgroundResource(R.drawable.chatactivity_audioitem_send_playvoice3);
				}
				for (final Integer key : this.chat.receiveVoiceViews.keySet()) {
					final View aView = this.chat.receiveVoiceViews.get(key);
					aView.setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
				}
				// 释放已经启动的mediaplayer 资源
				AudioUtil.releasePlayer();
				File file = null;
				// Without a mounted SD card, file stays null and the check below reports it
				// missing.
				if (this.chat.isSdCardMounted()) {
					file = new File(((MessageInfo) this.chat.messages.get(this.position)).localUri); // 本地文件的URI
					// 判断音频文件在本地存在？
					if (!file.exists()) { // 文件在本地不存在
						if (((MessageInfo) this.chat.messages.get(this.position)).kind == 1) {
							AudioUtil.downloadAudio(((MessageInfo) this.chat.messages.get(this.position)).message, AudioUtil.BASE_DIR,this.chat.userId);
						}
						else {
							AudioUtil.downloadAudio(((MessageInfo) this.chat.messages.get(this.position)).message, AudioUtil.BASE_DIR,this.chat.userId);
						}
					}

				}
				// Resetting the position means a later tap on this row is handled as a new play
				// request, not a stop.
				if (file == null || !file.exists()) {
					ToastUtils.showToast("音频文件不存在！");
					this.chat.playingPosition = 999;
					break;
				}
				this.holder.rightVoiceImage.setBackgroundResource(R.drawable.chatactivity_audioitem_send_audioplay_animation);
				// 开始声音 动画播放
				final AnimationDrawable animation = (AnimationDrawable) this.holder.rightVoiceImage.getBackground();
				animation.stop();
				animation.start();
				AudioUtil.releasePlayer();
				AudioUtil.playFile(file);
				// The listener gets this row's animation and holder so it can stop and reset them
				// when the clip ends.
				AudioUtil.getPlayer().setOnCompletionListener(new AudioCompletionListener2(this,animation,this.holder));

			}
			else { // 点击目标是同一条消息音频播放，停止播放
				// Same row tapped while playing: clear the position, stop the player and reset all
				// voice icons.
				this.chat.playingPosition = 999;
				AudioUtil.releasePlayer();
				for (final Integer key : this.chat.sendVoiceViews.keySet()) {
					final View aView = this.chat.sendVoiceViews.get(key);
					aView.setBackgroundResource(R.drawable.chatactivity_audioitem_send_playvoice3);
				} // 发送音频
				for (final Integer key : this.chat.receiveVoiceViews.keySet()) {
					final View aView = this.chat.receiveVoiceViews.get(key);
					aView.setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
				}
				// 接收音频
			}
			break;

		default:
			break;
		}
	}

}
