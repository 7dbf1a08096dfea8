package com.quadevik.activity.LiaoTian;

import android.content.Intent;
import android.view.View;

/**
 * The title bar's "more" button: opens the chat details (clear history) for this contact.
 */
class OpenDetailClickListener implements View.OnClickListener {
	final LiaoTianNewActivity activity;

	OpenDetailClickListener(LiaoTianNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, LiaoTianXiangQingActivity.class);
		intent.putExtra("userId", activity.ownerId);
		intent.putExtra("msgUserId", activity.contactId);
		activity.startActivity(intent);
	}
}
