/*
 * Click handler that makes the refresh button clickable again and hides the dialog, the same
 * effects as ClearAndEnableListener in reverse order.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class EnableClickListener implements View.OnClickListener {
	final WeiZhangCheLiangNewJiLuActivity activity;

	EnableClickListener(WeiZhangCheLiangNewJiLuActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.refreshButton.setClickable(true);
		activity.setDialogVisible(false);

	}
}
