/*
 * Handles taps on a chat row according to info.type. For type 1001 it searches the message text
 * for a phone number, then a web URL, then an email address, and acts only on the first kind it
 * finds. For type 1003 it toggles voice playback. A tap on a different row resets every voice
 * icon, finds or downloads the local audio file, starts the animation and playback, and registers
 * AudioCompletionListener. A tap on the playing row stops playback. The adapter's playingPosition
 * is the shared state, and 999 is written to it whenever playback stops or fails.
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

class MessageClickListener implements View.OnClickListener {

	final ChatAdapter owner;
	private final ChatViewHolder holder;
	private final MessageInfo info;
	private final int position;

	MessageClickListener(ChatAdapter owner, MessageInfo info, int position, ChatViewHolder viewHolder) {
		this.owner = owner;
		this.info = info;
		this.position = position;
		holder = viewHolder;
	}

	@Override
	public void onClick(View paramView) {
		switch (info.type) {
		case 1001:
			String stringNumber = owner.findFirstMatch(Patterns.PHONE, info.message, ChatAdapter.digitMatchFilter);
			String url = owner.findFirstMatch(Patterns.WEB_URL, info.message, ChatAdapter.mentionMatchFilter);
			String email = owner.findFirstMatch(Patterns.EMAIL_ADDRESS, info.message, null);

			LogUtils.logDebug(owner.logTag, "验证结果 ：number = " + stringNumber);
			LogUtils.logDebug(owner.logTag, "验证结果 ：web = " + url);
			LogUtils.logDebug(owner.logTag, "验证结果 ：email = " + email);
			// 电话
			if (!StringUtils2.isNullOrPlaceholder(stringNumber)) {
				// PhoneMenuListener handles these entries by index: call, then create contact,
				// then copy.
				CharSequence[] items = new CharSequence[] { "呼叫", "创建联系人", "复制" };
				new AlertDialog.Builder(owner.context).setTitle(stringNumber + "可能是一个电话号码：你可以").setItems(items, new PhoneMenuListener(this, holder, stringNumber)).create().show();
			} else if (!StringUtils2.isNullOrPlaceholder(url)) {
				// 链接
				Uri uri = url.contains("http://") || url.contains("https://") ? Uri.parse(url) : Uri.parse("http://" + url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				owner.activity.startActivity(intent);
			} else if (!StringUtils2.isNullOrPlaceholder(email)) {
				// 邮件
				Intent intent = new Intent(Intent.ACTION_SEND);
				// EXTRA_EMAIL takes a String array of recipients, and the chooser lets the user
				// pick the sending app.
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
				intent.setType("text/plain");

				owner.activity.startActivity(Intent.createChooser(intent, "选择发送方式"));
			}
			break;
		case 1003:
			if (owner.playingPosition != position) {
				owner.playingPosition = position;
				AudioUtil.releasePlayer();

				// Every tracked voice view goes back to its static frame, which also clears the
				// animation of whichever row was playing before.
				for (Integer key : owner.sendVoiceViews.keySet()) {
					owner.sendVoiceViews.get(key).setBackgroundResource(R.drawable.chatactivity_audioitem_send_playvoice3);
				}

				for (Integer key : owner.receiveVoiceViews.keySet()) {
					owner.receiveVoiceViews.get(key).setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);
				}

				// localUriFile stays null when the SD card is not mounted, and the check below
				// treats that like a missing file.
				File localUriFile = null;
				if (owner.isSdCardMounted()) {
					// 如果本地文件存在，则播放；否则下载到本地
					localUriFile = new File(((MessageInfo) owner.messages.get(position)).localUri);
					if (!localUriFile.exists()) {
						// downloadAudio receives the path held in message, the base directory and
						// the user id; the existence check below runs right after this call.
						AudioUtil.downloadAudio(((MessageInfo) owner.messages.get(position)).message, AudioUtil.BASE_DIR, owner.userId);
					}
				}

				// On failure, playingPosition goes back to 999, so another tap on this row tries
				// again instead of taking the stop branch.
				if (localUriFile == null || !localUriFile.exists()) {
					ToastUtils.showToast("音频文件不存在！");
					owner.playingPosition = 999;
					break;
				}

				holder.leftVoiceImage.setBackgroundResource(R.drawable.chatactivity_audioitem_receive_audioplay_animation);
				AnimationDrawable animationDrawable = (AnimationDrawable) holder.leftVoiceImage.getBackground();
				// Calling stop() before start() restarts the animation from its first frame,
				// because start() has no effect on an AnimationDrawable that is already running.
				animationDrawable.stop();
				animationDrawable.start();

				// playFile must run before getPlayer(), because the completion listener is
				// attached to the player that getPlayer() returns.
				AudioUtil.releasePlayer();
				AudioUtil.playFile(localUriFile);
				AudioUtil.getPlayer().setOnCompletionListener(new AudioCompletionListener(this, animationDrawable, holder));

			} else {
				owner.playingPosition = 999;
				AudioUtil.releasePlayer();

				for (Integer key : owner.sendVoiceViews.keySet()) {
					owner.sendVoiceViews.get(key).setBackgroundResource(R.drawable.chatactivity_audioitem_send_playvoice3);
				}

				for (Integer key : owner.receiveVoiceViews.keySet()) {
					owner.receiveVoiceViews.get(key).setBackgroundResource(R.drawable.chatactivity_audioitem_receive_playvoice3);

				}
			}
			break;
		default:
			break;
		}
	}
}
