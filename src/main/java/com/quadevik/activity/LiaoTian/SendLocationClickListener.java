package com.quadevik.activity.LiaoTian;

import android.view.View;

/**
 * The send button of the location screen: sends the current position as a location message (1004) and returns it
 * to the chat.
 */
class SendLocationClickListener implements View.OnClickListener {
	final SelectLoactionActivity activity;

	SendLocationClickListener(SelectLoactionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mySendInfo();
		activity.finish();
	}
}
