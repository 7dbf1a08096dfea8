package com.quadevik.activity.LiaoTian;

import android.view.View;

/**
 * The send button: sends the typed text (sendTextMessage) and the list reloads through the chat handler.
 */
class ReloadClickListener implements View.OnClickListener {
	final LiaoTianNewActivity activity;

	ReloadClickListener(LiaoTianNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendTextMessage();
	}
}
