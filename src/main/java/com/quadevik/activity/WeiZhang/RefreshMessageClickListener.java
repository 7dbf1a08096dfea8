/*
 * Click handler that posts message 1000 to the activity's cityCallback handler, the same message a
 * throttled pull-down sends.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class RefreshMessageClickListener implements View.OnClickListener {
	final WeiZhangCheLiangNewJiLuActivity activity;

	RefreshMessageClickListener(WeiZhangCheLiangNewJiLuActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.cityCallback.sendEmptyMessage(1000);

	}
}
