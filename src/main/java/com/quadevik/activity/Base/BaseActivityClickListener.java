package com.quadevik.activity.Base;

import android.view.View;

/**
 * A tap on the message bar opens the unread notice or chat it tells of.
 */
class BaseActivityClickListener implements View.OnClickListener {

	final BaseActivity activity;

	BaseActivityClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showUnreadNotice();
	}
}
