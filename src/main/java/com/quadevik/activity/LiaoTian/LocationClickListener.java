/*
 * Opens SelectLoactionActivity for a tapped location message. It passes the chat partner's id, the
 * message's nickname, its device id, the whole message and isMessage=true, so the map shows the
 * message's place and the send button reads 转发.
 */
package com.quadevik.activity.LiaoTian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 位置消息点击监听器
 */
class LocationClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	private final MessageInfo messageInfo;
	
	LocationClickListener(ChatAdapter t, MessageInfo m) {
		adapter = t;
		messageInfo = m;
	}

	/**
	 * 进入位置界面
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, SelectLoactionActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("msgUserId", adapter.msgUserId);
		bundle.putString("msgUserName", messageInfo.messageNickname);
		bundle.putString("deviceId", messageInfo.deviceId);
		bundle.putSerializable("location", messageInfo);
		// The activity relabels its button whenever this key is present.
		bundle.putBoolean("isMessage", true);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
