/*
 * Click handler that hides the activity's dialog and makes the refresh button clickable again, so
 * another refresh can start.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class ClearAndEnableListener implements View.OnClickListener {
	final WeiZhangCheLiangNewJiLuActivity activity;

	ClearAndEnableListener(WeiZhangCheLiangNewJiLuActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.setDialogVisible(false);
		activity.refreshButton.setClickable(true);

	}
}
