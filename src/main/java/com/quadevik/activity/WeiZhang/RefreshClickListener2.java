/*
 * Dismisses open popups, then sends empty message code 500 through the activity's mHandler.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {

	final WeiZhangCheLiangTianJiaNewActivity activity;

	RefreshClickListener2(WeiZhangCheLiangTianJiaNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopups();
		activity.mHandler.sendEmptyMessage(500);
	}

}
