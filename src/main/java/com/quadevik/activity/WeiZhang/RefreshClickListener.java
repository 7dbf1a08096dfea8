/*
 * Closes any popup and posts empty message 500 to the activity's mHandler, which decides what
 * follows.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final WeiZhangCheLiangTianJiaNewActivity activity;

	RefreshClickListener(WeiZhangCheLiangTianJiaNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopups();
		activity.mHandler.sendEmptyMessage(500);
	}

}
